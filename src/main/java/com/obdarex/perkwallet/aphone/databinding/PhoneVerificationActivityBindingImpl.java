/*
 * Concrete binding for the phone verification layout: it resolves the layout's views into the
 * fields of PhoneVerificationActivityBinding, passes six text views to Bindings.setFont with a
 * font name, and forwards each pass to the included action bar binding. The only state is the bit
 * mask mDirtyFlags, guarded by synchronized(this). invalidateAll sets bit 0x2, a change reported
 * by the action bar binding sets bit 0x1, and executeBindings takes and clears the mask.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach the included binding, so
 * parent and child act as one unit.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class PhoneVerificationActivityBindingImpl extends PhoneVerificationActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Thirteen slots: the root and six tagged views fill 0 to 6, the include fills 7, and views
    // found only by id fill 8 to 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The include sits inside the view at slot 0, uses custom_actionbar_refresh, and its binding
    // is stored in slot 7, which the private constructor casts to CustomActionbarRefreshBinding.
    sIncludes.setIncludes(0, 
            new String[] {"custom_actionbar_refresh"},
            new int[] {7},
            new int[] {com.obdarex.perkwallet.aphone.R.layout.custom_actionbar_refresh});
    // Each entry maps a view id to a slot; for example spinnerCountryCode lands in slot 12 and is
    // passed below as the Spinner argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.phoneVerifcationParentLayout, 8);
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.nointernetlayout, 9);
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.nointernetimage, 10);
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.phoneVerificationBox2, 11);
    sViewsWithIds.put(com.obdarex.perkwallet.aphone.R.id.spinnerCountryCode, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView3;

  public PhoneVerificationActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree from root once and returns the 13-element array that the
    // private constructor splits into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private PhoneVerificationActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The literal 1 is the local field count: the included binding is the single observed field,
    // localFieldId 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) bindings[7]
      , (android.widget.Button) bindings[5]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.RelativeLayout) bindings[9]
      , (android.widget.EditText) bindings[4]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.TextView) bindings[2]
      , (android.widget.Button) bindings[6]
      , (android.widget.Spinner) bindings[12]
      );
    // Clears the binding tags on the views reached by tag (slots 0 to 6); views found by id and
    // the include are left as they are.
    this.callCode.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.phoneNumber.setTag(null);
    this.phoneVerificationHeader.setTag(null);
    this.smsCode.setTag(null);
    // Tags the root with this binding, then invalidateAll schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The mask is assigned rather than OR-ed, leaving only the font bit; executeBindings never
        // tests bit 0x1, and the child is invalidated directly on the next line.
        mDirtyFlags = 0x2L;
    }
    appbarlayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the all-ones starting value, counts as pending; otherwise the
        // answer comes from the included binding.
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
    // The included binding observes with the same lifecycle owner as this one.
    appbarlayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only localFieldId 0, the included action bar binding, is watched; any other id returns false
    // and requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeAppbarlayout((com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppbarlayout(com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding AppbarlayoutBinding, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true; other field ids report no change.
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
      // Copying and zeroing in one locked step keeps a flag set by another thread during the pass
      // for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x2 comes only from invalidateAll or the all-ones initial value, so fonts are applied on
    // the first pass and after each full invalidation, not when only the action bar changed.
    if ((dirtyFlags & 0x2L) != 0) {
        com.obdarex.perkwallet.utils.Bindings.setFont(this.callCode, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.mboundView1, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.mboundView3, "StagSansRound-Light");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.phoneNumber, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.phoneVerificationHeader, "StagSansRound-Book");
        com.obdarex.perkwallet.utils.Bindings.setFont(this.smsCode, "StagSansRound-Book");
    }
    // Runs on every pass whatever the mask, so a change flagged as 0x1 still reaches the included
    // binding here.
    executeBindingsOn(appbarlayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appbarlayout
      flag 1 (0x2L): null
    flag mapping end*/
}
