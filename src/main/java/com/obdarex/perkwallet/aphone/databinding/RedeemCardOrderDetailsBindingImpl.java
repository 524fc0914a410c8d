/*
 * Connects the redeem order details views to their binding. mapBindings locates the views once.
 * When a full invalidation is pending, the same font is applied to the three text views.
 * Invalidation, lifecycle and execution are all forwarded to the included action bar binding.
 * Pending work is kept as bits in mDirtyFlags: change callbacks and invalidateAll set them under
 * the object's lock, and executeBindings reads and clears them. The constructor ends with
 * invalidateAll, so the first executeBindings always applies the fonts.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.Bindings;

public class RedeemCardOrderDetailsBindingImpl extends RedeemCardOrderDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 to 3 are the tagged text views, 4 is the
        // included action bar, and 5 to 7 are views known only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root in slot 0 includes custom_actionbar_refresh, and that included binding is
        // placed in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"custom_actionbar_refresh"},
            new int[] {4},
            new int[] {R.layout.custom_actionbar_refresh});
        // Views that have an id but no binding expression get fixed slots here, so mapBindings can
        // place them too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.redeemCardOrderDetailsParentLayout, 5);
        sViewsWithIds.put(R.id.orderLayout, 6);
        sViewsWithIds.put(R.id.redeemedRewardImage, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RedeemCardOrderDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 8 slots, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RedeemCardOrderDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the action bar binding. Slot
        // order differs from parameter order: the title comes from slot 1, the order number from
        // slot 2 and the delivery message from slot 3.
        super(bindingComponent, root, 1
            , (com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.loopj.android.image.SmartImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that marked bound views during mapping, now that mapping is done.
        this.expectedDeliveryMsg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.redeemedOrderNumber.setTag(null);
        this.redeemedRewardTitle.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 0x2, the font step, is marked and any
                // pending 0x1 is dropped. During construction it replaces the all-ones starting
                // value.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so the next pass rebinds both.
        appbarlayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work counts as pending if this binding or its included action bar has any.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding receives the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        appbarlayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the action bar binding, is handled, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppbarlayout((com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true, which asks for a rebind, only when fieldId is 0, and in that case it sets bit
     * 0x1. executeBindings tests only 0x2, so this path does no font work and only ends in
     * executeBindingsOn for the action bar.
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
        // The flags are copied and cleared under the lock, so a change arriving while bindings run
        // sets new bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags 0x2 or 0x3 the fonts are set, but with 0x1 alone this block is skipped, so
        // fonts follow only invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                Bindings.setFont(this.expectedDeliveryMsg, "StagSansRound-Book");
                Bindings.setFont(this.redeemedOrderNumber, "StagSansRound-Book");
                Bindings.setFont(this.redeemedRewardTitle, "StagSansRound-Book");
        }
        // The included binding's pending work runs on every pass, whatever the flags.
        executeBindingsOn(appbarlayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing; executeBindings reads no variable.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appbarlayout
        flag 1 (0x2L): null
    flag mapping end*/
}
