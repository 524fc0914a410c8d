/*
 * Binds the sign-up layout: it finds its 29 views in one pass, hands them to the abstract
 * ActivitySignupBinding and sets a font on fourteen text views. The views come from two sources:
 * the fourteen tagged for binding and fourteen more listed by id in sViewsWithIds. A single dirty
 * bit drives the work: invalidateAll sets it and asks for a rebind, and executeBindings clears it
 * under the lock and applies the fonts once. There are no variables or observable fields, so
 * nothing after construction changes what is bound.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;

/**
 * Adds no public members; callers reach the views through the fields of ActivitySignupBinding.
 */
public class ActivitySignupBindingImpl extends ActivitySignupBinding  {

    /**
     * Null, because the layout includes no other binding layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes. Slot 0 is the root, 1 to 14 are the text views tagged binding_1 to
        // binding_14 (they get a font), and 15 to 28 are views found only by id.
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Each slot must be unique and below the
        // 29 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signup_header_wrapper, 15);
        sViewsWithIds.put(R.id.ib_back_signup, 16);
        sViewsWithIds.put(R.id.signup_perk_logo, 17);
        sViewsWithIds.put(R.id.ib_fb_signup_wrapper, 18);
        sViewsWithIds.put(R.id.username_parent_wrapper, 19);
        sViewsWithIds.put(R.id.username_wrapper, 20);
        sViewsWithIds.put(R.id.signup_mail_img, 21);
        sViewsWithIds.put(R.id.signup_username_check, 22);
        sViewsWithIds.put(R.id.password_parent_wrapper, 23);
        sViewsWithIds.put(R.id.password_wrapper, 24);
        sViewsWithIds.put(R.id.signup_pass_img, 25);
        sViewsWithIds.put(R.id.signup_password_check, 26);
        sViewsWithIds.put(R.id.signup_date_wrapper, 27);
        sViewsWithIds.put(R.id.signup_bottom_wrapper, 28);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivitySignupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count: the root at 0, fourteen tagged views at 1 to 14 and fourteen ids
        // at 15 to 28. Adding a view means raising this number and giving the view a free slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivitySignupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the abstract constructor in its field order, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            );
        // Slot 0 holds the root, which is kept here because it is not one of the parent's fields.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to find the root; the fourteen tagged text
        // views below get the same treatment, and the views found by id carry no such tag.
        this.mboundView0.setTag(null);
        this.signupAboutPerk.setTag(null);
        this.signupBottomPerkAccTxt.setTag(null);
        this.signupCreateAccount.setTag(null);
        this.signupDay.setTag(null);
        this.signupFemale.setTag(null);
        this.signupMale.setTag(null);
        this.signupMonth.setTag(null);
        this.signupPassword.setTag(null);
        this.signupPerkRewards.setTag(null);
        this.signupTc.setTag(null);
        this.signupTerms.setTag(null);
        this.signupTxt.setTag(null);
        this.signupUsername.setTag(null);
        this.signupYear.setTag(null);
        // Marks the root as owned by this binding, so DataBindingUtil can find the binding again
        // from the view.
        setRootTag(root);
        // Queues the first pass so the fonts are applied even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag, so this assigns rather than ORs; the lock pairs with the
        // read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the field starts
            // nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and stores nothing, since the layout declares no variables; it
        // never triggers a rebind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll that runs during the pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set only by invalidateAll, so every invalidation reapplies all fourteen fonts.
        if ((dirtyFlags & 0x1L) != 0) {

            // Bindings.setFont takes the view and a font name. Every tagged view here gets the
            // same name, so changing the font means changing all fourteen lines.
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupAboutPerk, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupBottomPerkAccTxt, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupCreateAccount, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupDay, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupFemale, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupMale, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupMonth, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupPassword, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupPerkRewards, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupTc, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupTerms, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupTxt, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupUsername, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.signupYear, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
