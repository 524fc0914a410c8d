/*
 * Finds the grid item views once through mapBindings and applies the same font to the four text
 * views whenever a full invalidation is pending. Pending work is a single bit in mDirtyFlags:
 * invalidateAll sets it under the object's lock, and executeBindings reads and clears it. Nothing
 * is observed and no layout is included, so field changes never trigger a rebind and only
 * invalidateAll schedules one. The constructor calls invalidateAll so the first pass sets the
 * fonts.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.Bindings;

public class RewardCustomGridviewBindingImpl extends RewardCustomGridviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null goes to mapBindings.
        sIncludes = null;
        // The two image views and the divider have ids but no binding expression, so they get
        // slots 5 to 7 here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.grid_item_image, 5);
        sViewsWithIds.put(R.id.lock_image, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RewardCustomGridviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: 0 is the root, 1 to 4 are the tagged text views, and 5 to 7 are
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RewardCustomGridviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. itemRewardValue comes from slot 1, the title from slot 2, the
        // price from slot 3 and gridItemBTCValue from slot 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the marker tags left on bound views once mapping is over.
        this.gridItemBTCValue.setTag(null);
        this.gridItemRewardTitle.setTag(null);
        this.gridItemRewardprice.setTag(null);
        this.itemRewardValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for the font step.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, because there is no child binding to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: with no observed fields, no change can require a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll that arrives during the run
        // marks a fresh pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x1 is set, which after construction happens only through
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                Bindings.setFont(this.gridItemBTCValue, "StagSansRound-Book");
                Bindings.setFont(this.gridItemRewardTitle, "StagSansRound-Book");
                Bindings.setFont(this.gridItemRewardprice, "StagSansRound-Book");
                Bindings.setFont(this.itemRewardValue, "StagSansRound-Book");
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing; executeBindings reads no variable.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
