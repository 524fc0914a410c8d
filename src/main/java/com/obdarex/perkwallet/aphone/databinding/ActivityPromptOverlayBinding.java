/*
 * Gives typed, final access to five views of the activity_prompt_overlay layout, and creates
 * instances either by inflating that layout or by binding a view tree already inflated from it.
 * The overloads without a component argument read DataBindingUtil's default component and forward
 * it to the deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind
 * with R.layout.activity_prompt_overlay, and the library picks the concrete binding object from
 * that id. Subclasses must pass the views to the constructor in field order.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

public abstract class ActivityPromptOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView promptOverlayDob;

  @NonNull
  public final LinearLayout promptOverlayDobWrapper;

  @NonNull
  public final TextView promptOverlayGender;

  @NonNull
  public final LinearLayout promptOverlayGenderWrapper;

  @NonNull
  public final TextView promptOverlaySubmit;

  /**
   * Receives views the subclass has already located. There are three TextView and two LinearLayout
   * arguments, so swapping two of the same type still compiles but points fields at the wrong
   * views.
   */
  protected ActivityPromptOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView promptOverlayDob, LinearLayout promptOverlayDobWrapper,
      TextView promptOverlayGender, LinearLayout promptOverlayGenderWrapper,
      TextView promptOverlaySubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promptOverlayDob = promptOverlayDob;
    this.promptOverlayDobWrapper = promptOverlayDobWrapper;
    this.promptOverlayGender = promptOverlayGender;
    this.promptOverlayGenderWrapper = promptOverlayGenderWrapper;
    this.promptOverlaySubmit = promptOverlaySubmit;
  }

  @NonNull
  public static ActivityPromptOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method (the one without a Object type param for bindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityPromptOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPromptOverlayBinding>inflateInternal(inflater, R.layout.activity_prompt_overlay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPromptOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method (the one without a Object type param for bindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityPromptOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and attachToRoot false leave the returned binding's root detached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityPromptOverlayBinding>inflateInternal(inflater, R.layout.activity_prompt_overlay, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_prompt_overlay instead of inflating a new copy.
   */
  public static ActivityPromptOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other bind method (the one without a Object type param for bindingComponent)
   */
  @Deprecated
  public static ActivityPromptOverlayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library's bind returns a ViewDataBinding, and the cast narrows it to this layout's type.
    return (ActivityPromptOverlayBinding)bind(bindingComponent, view, R.layout.activity_prompt_overlay);
  }
}
