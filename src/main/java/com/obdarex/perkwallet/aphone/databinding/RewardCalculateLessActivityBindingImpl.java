/*
 * Connects the reward calculate less views to their binding. mapBindings finds the views once. A
 * full invalidation leads to the same font being set on the button and both text views.
 * Invalidation, lifecycle and execution are forwarded to the included action bar binding. Pending
 * work lives in mDirtyFlags: invalidateAll and the change callback write it under the object's
 * lock, and executeBindings reads and clears it. Because the constructor calls invalidateAll, the
 * first pass always sets the fonts.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.Bindings;

public class RewardCalculateLessActivityBindingImpl extends RewardCalculateLessActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 and 2 are the text views, 3 is the button, 4 is
        // the included action bar, and 5 is the relative layout, which is known only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root in slot 0 includes custom_actionbar_refresh, and that binding is placed in slot
        // 4.
        sIncludes.setIncludes(0, 
            new String[] {"custom_actionbar_refresh"},
            new int[] {4},
            new int[] {R.layout.custom_actionbar_refresh});
        sViewsWithIds = new android.util.SparseIntArray();
        // The parent relative layout has an id but no binding expression, so it needs an explicit
        // slot.
        sViewsWithIds.put(R.id.rewardCalculateLessParentLayout, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RewardCalculateLessActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once into 6 slots, which the private constructor casts to the
        // typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RewardCalculateLessActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the action bar binding at id 0. text1 comes from slot
        // 1, text2 from slot 2 and the button from slot 3.
        super(bindingComponent, root, 1
            , (com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that marked bound views for mapping.
        this.earnMoreButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, the font step, and discards any pending 0x1. During
                // construction this replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means the action bar is fully rebound on the next pass.
        appbarlayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts as pending here too.
        if (appbarlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is handed the same lifecycle owner.
        appbarlayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the action bar binding, is handled, and any other id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppbarlayout((com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For fieldId 0 this answers true and sets bit 0x1. executeBindings never tests that bit, so
     * the only effect is the action bar's own rebinding through executeBindingsOn.
     */
    private boolean onChangeAppbarlayout(com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding Appbarlayout, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a change that arrives mid-run marks
        // bits for a later pass rather than being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This block runs for flags 0x2 or 0x3 and is skipped for 0x1 alone, so fonts are set only
        // after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                Bindings.setFont(this.earnMoreButton, "StagSansRound-Book");
                Bindings.setFont(this.text1, "StagSansRound-Book");
                Bindings.setFont(this.text2, "StagSansRound-Book");
        }
        // The action bar binding is executed on every pass, whatever the flags.
        executeBindingsOn(appbarlayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything; executeBindings reads no variable.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appbarlayout
        flag 1 (0x2L): null
    flag mapping end*/
}
