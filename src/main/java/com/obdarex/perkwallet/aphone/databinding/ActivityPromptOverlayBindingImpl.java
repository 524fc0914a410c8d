/*
 * Implements the prompt-overlay binding. It maps an eight-slot array of views from the root once
 * and keeps all eight, five in the base fields and three in private fields. On each rebind pass it
 * passes a fixed font name to Bindings.setFont for five text views. There are no variables or
 * observable fields, so the only thing here that schedules a pass is invalidateAll, which the
 * constructor calls once. mDirtyFlags carries that request to executeBindings, and both sides read
 * or write it under the object's lock.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;

public class ActivityPromptOverlayBindingImpl extends ActivityPromptOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 5 are filled from the layout's binding tags. These two id entries put the
        // wrapper layouts in slots 6 and 7, which is why the array size below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prompt_overlay_dob_wrapper, 6);
        sViewsWithIds.put(R.id.prompt_overlay_gender_wrapper, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityPromptOverlayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into the array before delegating, because the call to super must come
        // first and it needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPromptOverlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag each captured view carried in the layout once it has been stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.promptOverlayDob.setTag(null);
        this.promptOverlayGender.setTag(null);
        this.promptOverlaySubmit.setTag(null);
        // Stores this binding on the root, so a later lookup of the binding for that view returns
        // this object.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass, so the fonts
        // get applied once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and executeBindings checks no other bit.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the pass itself runs later through executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists to store, so the views are unaffected, and every id gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so an invalidateAll that arrives
            // during this pass sets the flag again for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x1, so 0x1 & 0x1 is non-zero and all five
        // fonts are set. A second pass without invalidateAll sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            com.obdarex.perkwallet.utils.Bindings.setFont(this.mboundView1, "StagSansRound-SemiBold");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.mboundView2, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.promptOverlayDob, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.promptOverlayGender, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.promptOverlaySubmit, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
