/*
 * Typed handle onto the redeem account information form. It exposes name, email, phone and address
 * inputs, country and state spinners, submit and cancel buttons, labels, and the included action
 * bar binding in appbarlayout. A concrete subclass hands the widgets in through the protected
 * constructor. The inflate and bind overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass R.layout.redeem_account_info to
 * ViewDataBinding.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

public abstract class RedeemAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountInfoText;

  @NonNull
  public final TextView accountText;

  /**
   * Container for the address inputs, resolved by id rather than by binding tag in the subclass.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final CustomActionbarRefreshBinding appbarlayout;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView perkVerifyText;

  @NonNull
  public final RelativeLayout redeemAccountInfoParentLayout;

  @NonNull
  public final Button redeemCancel;

  @NonNull
  public final EditText redeemCity;

  @NonNull
  public final EditText redeemEmailID;

  @NonNull
  public final EditText redeemFirstName;

  @NonNull
  public final EditText redeemLastName;

  @NonNull
  public final EditText redeemPhoneNumber;

  @NonNull
  public final EditText redeemStreetAddress;

  @NonNull
  public final EditText redeemStreetAddress2;

  @NonNull
  public final Button redeemSubmit;

  @NonNull
  public final EditText redeemZipcode;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerUsStates;

  /**
   * zipLayout, spinnerUsStates, spinnerCountry and addressLayout are fields only; the subclass
   * applies no font or other binding to them.
   */
  @NonNull
  public final LinearLayout zipLayout;

  /**
   * Parameters follow alphabetical field order and must match the subclass's casts position by
   * position; swapping two EditText arguments would still compile yet point fields at the wrong
   * inputs.
   */
  protected RedeemAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountInfoText, TextView accountText, LinearLayout addressLayout,
      CustomActionbarRefreshBinding appbarlayout, TextView contactText, TextView perkVerifyText,
      RelativeLayout redeemAccountInfoParentLayout, Button redeemCancel, EditText redeemCity,
      EditText redeemEmailID, EditText redeemFirstName, EditText redeemLastName,
      EditText redeemPhoneNumber, EditText redeemStreetAddress, EditText redeemStreetAddress2,
      Button redeemSubmit, EditText redeemZipcode, Spinner spinnerCountry, Spinner spinnerUsStates,
      LinearLayout zipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoText = accountInfoText;
    this.accountText = accountText;
    this.addressLayout = addressLayout;
    this.appbarlayout = appbarlayout;
    // Links the included action bar binding to this one; the call reads the field, so it must
    // follow the assignment.
    setContainedBinding(this.appbarlayout);
    this.contactText = contactText;
    this.perkVerifyText = perkVerifyText;
    this.redeemAccountInfoParentLayout = redeemAccountInfoParentLayout;
    this.redeemCancel = redeemCancel;
    this.redeemCity = redeemCity;
    this.redeemEmailID = redeemEmailID;
    this.redeemFirstName = redeemFirstName;
    this.redeemLastName = redeemLastName;
    this.redeemPhoneNumber = redeemPhoneNumber;
    this.redeemStreetAddress = redeemStreetAddress;
    this.redeemStreetAddress2 = redeemStreetAddress2;
    this.redeemSubmit = redeemSubmit;
    this.redeemZipcode = redeemZipcode;
    this.spinnerCountry = spinnerCountry;
    this.spinnerUsStates = spinnerUsStates;
    this.zipLayout = zipLayout;
  }

  @NonNull
  public static RedeemAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the new views are attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RedeemAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RedeemAccountInfoBinding>inflateInternal(inflater, R.layout.redeem_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static RedeemAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RedeemAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the root in a view tree.
    return ViewDataBinding.<RedeemAccountInfoBinding>inflateInternal(inflater, R.layout.redeem_account_info, null, false, component);
  }

  public static RedeemAccountInfoBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedeemAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind is ViewDataBinding's static method, picked by argument order; its
    // result is cast to this type.
    return (RedeemAccountInfoBinding)bind(component, view, com.obdarex.perkwallet.aphone.R.layout.redeem_account_info);
  }
}
