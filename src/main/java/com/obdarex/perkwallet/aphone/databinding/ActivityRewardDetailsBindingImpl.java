/*
 * Implements the reward-details binding. It maps twelve view slots from the root, hands eleven to
 * the base class and keeps the layout root itself. On each rebind pass it passes a font name to
 * Bindings.setFont for seven text views, leaving the containers, image and progress bar alone.
 * With no variables or observable fields, the constructor's invalidateAll is the only thing here
 * that schedules a pass. mDirtyFlags, guarded by the object's lock, carries that request from
 * invalidateAll to executeBindings.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;

public class ActivityRewardDetailsBindingImpl extends ActivityRewardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 7 come from the layout's binding tags, and these four ids fill slots 8 to 11,
        // so the array needs 12 entries.
        sViewsWithIds.put(R.id.id_container, 8);
        sViewsWithIds.put(R.id.id_reward_giftcard, 9);
        sViewsWithIds.put(R.id.code_wrapper, 10);
        sViewsWithIds.put(R.id.id_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRewardDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The twelve must equal the highest slot used plus one; the largest index read below is
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRewardDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot its view was mapped to. For example, idContainer is read
        // from slot 8 and idProgress from slot 11, as the id table above sets them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.obdarex.perkwallet.custom.WalletProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Only the tagged views are cleared here; the id-mapped views in slots 8 to 11 are left
        // untouched.
        this.closeBtn.setTag(null);
        this.copyMsg.setTag(null);
        this.idCode.setTag(null);
        this.idCopy.setTag(null);
        this.idLabel.setTag(null);
        this.idTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openReward.setTag(null);
        // Registers this binding on the root, so a later lookup on that view returns this object.
        setRootTag(root);
        // Schedules the first pass, so the seven fonts are set without any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets every other bit; bit 0 alone triggers the font pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id, and the result is true regardless.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags together under the lock, so an invalidateAll arriving
            // during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x1, so this pass sets all seven fonts and leaves the
        // flags at 0. The next pass skips unless invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {

            com.obdarex.perkwallet.utils.Bindings.setFont(this.closeBtn, "StagSansRound-Light");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.copyMsg, "StagSansRound-Light");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.idCode, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.idCopy, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.idLabel, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.idTitle, "StagSansRound-SemiBold");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.openReward, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
