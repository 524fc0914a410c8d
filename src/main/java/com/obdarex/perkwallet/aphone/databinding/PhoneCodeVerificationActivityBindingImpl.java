/*
 * Concrete binding for the phone code verification screen. It maps the view tree into a ten-slot
 * array, links the included action bar binding, and applies fonts to five views when a full
 * refresh runs. Bit 0x2 stands for that refresh and is set by invalidateAll. Bit 0x1 is set when
 * the action bar binding reports a change through onFieldChange. executeBindings applies the fonts
 * only when 0x2 is set, then always runs the action bar binding.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;

public class PhoneCodeVerificationActivityBindingImpl extends PhoneCodeVerificationActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 holds the action bar include, whose binding takes slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"custom_actionbar_refresh"},
            new int[] {6},
            new int[] {com.obdarex.perkwallet.aphone.R.layout.custom_actionbar_refresh});
        // Views with ids but no binding expression take slots 7 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phoneCodeVerifcationParentLayout, 7);
        sViewsWithIds.put(R.id.nointernetlayout, 8);
        sViewsWithIds.put(R.id.nointernetimage, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This text view at slot 1 has no public field, but it still gets a font in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public PhoneCodeVerificationActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots and creates the included action bar binding while walking
        // the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PhoneCodeVerificationActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, appbarlayout as id 0. The public views come from slots 2 to 9 in the
        // order the parent constructor expects.
        super(bindingComponent, root, 1
            , (com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the markers mapBindings read on each view that executeBindings later styles.
        this.codeVerificationSubmit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.twilioCode.setTag(null);
        this.twilioCodeVerificationText.setTag(null);
        this.twilioCodeVerificationText1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests the font pass, overwriting the initial all-ones value and any
                // pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so it also rebinds fully on the next pass.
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
        // The binding is pending if either this binding or the action bar binding has queued work.
        if (appbarlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The action bar binding receives the same owner.
        appbarlayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here. Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAppbarlayout((com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbarlayout(com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding Appbarlayout, int fieldId) {
        // fieldId 0 sets 0x1 and returns true, so a rebind is scheduled. executeBindings then
        // finds 0x1 & 0x2 equal to 0 and skips the fonts.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps bits set during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after invalidateAll the flags are 0x2, so the fonts are set. If the action
        // bar also changed before the pass, the flags are 0x3 and the test still passes.
        if ((dirtyFlags & 0x2L) != 0) {

            com.obdarex.perkwallet.utils.Bindings.setFont(this.codeVerificationSubmit, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.mboundView1, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.twilioCode, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.twilioCodeVerificationText, "StagSansRound-Book");
            // The second verification text view gets the Light face; the other four views get
            // Book.
            com.obdarex.perkwallet.utils.Bindings.setFont(this.twilioCodeVerificationText1, "StagSansRound-Light");
        }
        // Runs regardless of the flags, so the action bar binding gets its turn even when only 0x1
        // was set.
        executeBindingsOn(appbarlayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Appbarlayout
        flag 1 (0x2L): null
    flag mapping end*/
}
