/*
 * Concrete binding for the redeem account information form: it maps the layout's views into the
 * fields of RedeemAccountInfoBinding and passes fourteen views to Bindings.setFont with a font
 * name. It also forwards each pass to the included action bar binding. mDirtyFlags, guarded by
 * synchronized(this), is the shared state: invalidateAll sets bit 0x2, an action bar change sets
 * bit 0x1, and executeBindings takes and clears the mask. Invalidation, pending checks and the
 * lifecycle owner all reach the included binding as well.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class RedeemAccountInfoBindingImpl extends RedeemAccountInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-one slots: the root and tagged views take 0 to 14, the include takes 15, and views
    // found only by id take 16 to 20.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    // The action bar include sits in the view at slot 0, and its binding goes into slot 15.
    sIncludes.setIncludes(0, 
            new String[] {"custom_actionbar_refresh"},
            new int[] {15},
            new int[] {com.obdarex.perkwallet.aphone.R.layout.custom_actionbar_refresh});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot; spinnerUsStates, for example, lands in slot 20 and is cast to the
    // Spinner passed as spinnerUsStates.
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.redeemAccountInfoParentLayout, 16);
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.addressLayout, 17);
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.spinnerCountry, 18);
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.zipLayout, 19);
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.spinnerUsStates, 20);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public RedeemAccountInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the 21-slot array in one walk of the tree from root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private RedeemAccountInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read in the superclass's alphabetical parameter order, not slot order, so
    // accountInfoText is slot 11 while accountText is slot 1. The literal 1 counts the include as
    // the one observed local field.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[1]
      , (android.widget.LinearLayout) bindings[17]
      , (com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) bindings[15]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[12]
      , (android.widget.RelativeLayout) bindings[16]
      , (android.widget.Button) bindings[13]
      , (android.widget.EditText) bindings[9]
      , (android.widget.EditText) bindings[5]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[6]
      , (android.widget.EditText) bindings[7]
      , (android.widget.EditText) bindings[8]
      , (android.widget.Button) bindings[14]
      , (android.widget.EditText) bindings[10]
      , (android.widget.Spinner) bindings[18]
      , (android.widget.Spinner) bindings[20]
      , (android.widget.LinearLayout) bindings[19]
      );
    // Clears binding tags on every view reached by tag (slots 0 to 14); the id-found views and the
    // include keep theirs.
    this.accountInfoText.setTag(null);
    this.accountText.setTag(null);
    this.contactText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.perkVerifyText.setTag(null);
    this.redeemCancel.setTag(null);
    this.redeemCity.setTag(null);
    this.redeemEmailID.setTag(null);
    this.redeemFirstName.setTag(null);
    this.redeemLastName.setTag(null);
    this.redeemPhoneNumber.setTag(null);
    this.redeemStreetAddress.setTag(null);
    this.redeemStreetAddress2.setTag(null);
    this.redeemSubmit.setTag(null);
    this.redeemZipcode.setTag(null);
    setRootTag(root);
    // Schedules the first pass; the bit it sets is what makes the fonts apply.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the mask to the font bit only; the child binding is invalidated directly below.
        mDirtyFlags = 0x2L;
    }
    appbarlayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A non-zero mask, including the all-ones start value, means pending; otherwise the child
        // binding is asked.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this one.
    appbarlayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the include; other ids return false and request nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeAppbarlayout((com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppbarlayout(com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding AppbarlayoutBinding, int fieldId) {
    // Only fieldId 0 marks bit 0x1 and returns true; any other field id is ignored.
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
      // Copy and clear happen under one lock, so a flag raised during the pass survives to the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fonts are applied only when bit 0x2 is set, that is after construction or invalidateAll; an
    // action bar change alone (0x1) skips them.
    if ((dirtyFlags & 0x2L) != 0) {
        com.obdarex.perkwallet.utils.Bindings.setFont(this.accountInfoText, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.accountText, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.contactText, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.perkVerifyText, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemCancel, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemCity, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemEmailID, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemFirstName, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemLastName, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemPhoneNumber, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemStreetAddress, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemStreetAddress2, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemSubmit, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.redeemZipcode, "StagSansRound-Book");
    }
    // Runs on every pass, so the included binding is refreshed even when only bit 0x1 was set.
    executeBindingsOn(appbarlayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appbarlayout
      flag 1 (0x2L): null
    flag mapping end*/
}
