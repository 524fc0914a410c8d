/*
 * Gives typed access to the views of phone_code_verification_activity, including the included
 * action bar binding, plus static factories that inflate or bind that layout. Overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated variants. Those
 * variants hand the layout id to ViewDataBinding. The constructor stores what the subclass
 * extracted and registers appbarlayout as a child binding, so its rebinds follow this one.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

public abstract class PhoneCodeVerificationActivityBinding extends ViewDataBinding {
  /**
   * This field is the included layout's own binding, not a View.
   */
  @NonNull
  public final CustomActionbarRefreshBinding appbarlayout;

  @NonNull
  public final Button codeVerificationSubmit;

  @NonNull
  public final ImageView nointernetimage;

  @NonNull
  public final RelativeLayout nointernetlayout;

  /**
   * The field name matches R.id.phoneCodeVerifcationParentLayout, which the subclass uses to
   * locate this view.
   */
  @NonNull
  public final RelativeLayout phoneCodeVerifcationParentLayout;

  @NonNull
  public final EditText twilioCode;

  @NonNull
  public final TextView twilioCodeVerificationText;

  @NonNull
  public final TextView twilioCodeVerificationText1;

  /**
   * The subclass passes 1 as _localFieldCount, for appbarlayout. The views follow in the order
   * listed here.
   */
  protected PhoneCodeVerificationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomActionbarRefreshBinding appbarlayout, Button codeVerificationSubmit,
      ImageView nointernetimage, RelativeLayout nointernetlayout,
      RelativeLayout phoneCodeVerifcationParentLayout, EditText twilioCode,
      TextView twilioCodeVerificationText, TextView twilioCodeVerificationText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    // This links the included binding to this one as its parent, so invalidation and execution
    // reach it.
    setContainedBinding(this.appbarlayout);
    this.codeVerificationSubmit = codeVerificationSubmit;
    this.nointernetimage = nointernetimage;
    this.nointernetlayout = nointernetlayout;
    this.phoneCodeVerifcationParentLayout = phoneCodeVerifcationParentLayout;
    this.twilioCode = twilioCode;
    this.twilioCodeVerificationText = twilioCodeVerificationText;
    this.twilioCodeVerificationText1 = twilioCodeVerificationText1;
  }

  @NonNull
  public static PhoneCodeVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneCodeVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the inflated view
    // stays unattached.
    return ViewDataBinding.<PhoneCodeVerificationActivityBinding>inflateInternal(inflater, R.layout.phone_code_verification_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneCodeVerificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneCodeVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all.
    return ViewDataBinding.<PhoneCodeVerificationActivityBinding>inflateInternal(inflater, R.layout.phone_code_verification_activity, null, false, component);
  }

  public static PhoneCodeVerificationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneCodeVerificationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding attached to a view inflated from phone_code_verification_activity.
    return (PhoneCodeVerificationActivityBinding)bind(component, view, R.layout.phone_code_verification_activity);
  }
}
