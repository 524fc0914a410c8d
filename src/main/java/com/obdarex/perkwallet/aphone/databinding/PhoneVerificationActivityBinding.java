/*
 * Typed handle onto the views of the phone verification layout: each public final field holds one
 * widget, except appbarlayout, which holds the binding of the included action bar layout. The
 * overloads that take no component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those pass R.layout.phone_verification_activity to ViewDataBinding. A
 * concrete subclass resolves the views and hands them to the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

public abstract class PhoneVerificationActivityBinding extends ViewDataBinding {
  @NonNull
  public final CustomActionbarRefreshBinding appbarlayout;

  @NonNull
  public final Button callCode;

  @NonNull
  public final ImageView nointernetimage;

  @NonNull
  public final RelativeLayout nointernetlayout;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final LinearLayout phoneVerifcationParentLayout;

  @NonNull
  public final LinearLayout phoneVerificationBox2;

  @NonNull
  public final TextView phoneVerificationHeader;

  @NonNull
  public final Button smsCode;

  @NonNull
  public final Spinner spinnerCountryCode;

  /**
   * Stores the views resolved by the subclass; _localFieldCount goes straight to ViewDataBinding,
   * which sizes its table of observed fields from it.
   */
  protected PhoneVerificationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionbarRefreshBinding appbarlayout, Button callCode, ImageView nointernetimage,
      RelativeLayout nointernetlayout, EditText phoneNumber, LinearLayout phoneVerifcationParentLayout,
      LinearLayout phoneVerificationBox2, TextView phoneVerificationHeader, Button smsCode,
      Spinner spinnerCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    // Links the included action bar binding to this one as its containing binding; the call reads
    // the field, so it must follow the assignment above.
    setContainedBinding(this.appbarlayout);
    this.callCode = callCode;
    this.nointernetimage = nointernetimage;
    this.nointernetlayout = nointernetlayout;
    this.phoneNumber = phoneNumber;
    this.phoneVerifcationParentLayout = phoneVerifcationParentLayout;
    this.phoneVerificationBox2 = phoneVerificationBox2;
    this.phoneVerificationHeader = phoneVerificationHeader;
    this.smsCode = smsCode;
    this.spinnerCountryCode = spinnerCountryCode;
  }

  @NonNull
  public static PhoneVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the new views are attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates the layout and returns the binding created for it;
    // component may be null.
    return ViewDataBinding.<PhoneVerificationActivityBinding>inflateInternal(inflater, R.layout.phone_verification_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneVerificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must put binding.getRoot() into
    // a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhoneVerificationActivityBinding>inflateInternal(inflater, R.layout.phone_verification_activity, null, false, component);
  }

  public static PhoneVerificationActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneVerificationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The unqualified bind resolves to ViewDataBinding's static bind(Object, View, int), not to
    // this class's overloads, because of the argument order; its result is cast to this type.
    return (PhoneVerificationActivityBinding)bind(component, view, com.obdarex.perkwallet.aphone.R.layout.phone_verification_activity);
  }
}
