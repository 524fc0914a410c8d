/*
 * Exposes the views of the activity_signup layout as typed fields, and builds instances either by
 * inflating R.layout.activity_signup or by binding a view tree already inflated from it. Each
 * public entry point without a component argument reads DataBindingUtil's default component and
 * forwards to a deprecated overload. In this class, those overloads are the only calls to
 * ViewDataBinding's inflateInternal or bind with the layout id. The data binding library picks the
 * concrete instance from that id, and that instance must supply the views to the protected
 * constructor.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

/**
 * Typed access to the 28 views in R.layout.activity_signup. Every field is final, assigned once in
 * the constructor and marked non-null.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBackSignup;

  /**
   * Typed as an ImageButton despite the Wrapper suffix, unlike the other wrapper fields, which are
   * layouts.
   */
  @NonNull
  public final ImageButton ibFbSignupWrapper;

  /**
   * This field and usernameParentWrapper are RelativeLayout, while passwordWrapper and
   * usernameWrapper are LinearLayout, so code that casts or adds children must follow each
   * declared type.
   */
  @NonNull
  public final RelativeLayout passwordParentWrapper;

  @NonNull
  public final LinearLayout passwordWrapper;

  @NonNull
  public final TextView signupAboutPerk;

  @NonNull
  public final TextView signupBottomPerkAccTxt;

  @NonNull
  public final LinearLayout signupBottomWrapper;

  @NonNull
  public final TextView signupCreateAccount;

  @NonNull
  public final LinearLayout signupDateWrapper;

  @NonNull
  public final TextView signupDay;

  @NonNull
  public final TextView signupFemale;

  @NonNull
  public final LinearLayout signupHeaderWrapper;

  @NonNull
  public final ImageView signupMailImg;

  @NonNull
  public final TextView signupMale;

  @NonNull
  public final TextView signupMonth;

  @NonNull
  public final ImageView signupPassImg;

  /**
   * One of the two EditText fields, together with signupUsername; all other text fields here are
   * plain TextView.
   */
  @NonNull
  public final EditText signupPassword;

  @NonNull
  public final ImageView signupPasswordCheck;

  @NonNull
  public final ImageView signupPerkLogo;

  @NonNull
  public final TextView signupPerkRewards;

  @NonNull
  public final TextView signupTc;

  @NonNull
  public final TextView signupTerms;

  @NonNull
  public final TextView signupTxt;

  @NonNull
  public final EditText signupUsername;

  @NonNull
  public final ImageView signupUsernameCheck;

  @NonNull
  public final TextView signupYear;

  @NonNull
  public final RelativeLayout usernameParentWrapper;

  @NonNull
  public final LinearLayout usernameWrapper;

  /**
   * The 28 view parameters are stored by position. Several share a type, for example
   * signupUsername and signupPassword are both EditText, and signupDay, signupMonth and signupYear
   * are all TextView. A subclass that passes two of them in the wrong order still compiles but
   * wires the wrong views, so the argument order must match the field list exactly.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBackSignup, ImageButton ibFbSignupWrapper,
      RelativeLayout passwordParentWrapper, LinearLayout passwordWrapper,
      TextView signupAboutPerk, TextView signupBottomPerkAccTxt,
      LinearLayout signupBottomWrapper, TextView signupCreateAccount,
      LinearLayout signupDateWrapper, TextView signupDay, TextView signupFemale,
      LinearLayout signupHeaderWrapper, ImageView signupMailImg, TextView signupMale,
      TextView signupMonth, ImageView signupPassImg, EditText signupPassword,
      ImageView signupPasswordCheck, ImageView signupPerkLogo, TextView signupPerkRewards,
      TextView signupTc, TextView signupTerms, TextView signupTxt, EditText signupUsername,
      ImageView signupUsernameCheck, TextView signupYear, RelativeLayout usernameParentWrapper,
      LinearLayout usernameWrapper) {
    // Passes _localFieldCount to ViewDataBinding, which sizes its table of observed local fields
    // from it; the prompt and reward bindings in this package pass zero.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments mirror the parameters one to one, so adding a view means adding a parameter,
    // a field and an assignment together.
    this.ibBackSignup = ibBackSignup;
    this.ibFbSignupWrapper = ibFbSignupWrapper;
    this.passwordParentWrapper = passwordParentWrapper;
    this.passwordWrapper = passwordWrapper;
    this.signupAboutPerk = signupAboutPerk;
    this.signupBottomPerkAccTxt = signupBottomPerkAccTxt;
    this.signupBottomWrapper = signupBottomWrapper;
    this.signupCreateAccount = signupCreateAccount;
    this.signupDateWrapper = signupDateWrapper;
    this.signupDay = signupDay;
    this.signupFemale = signupFemale;
    this.signupHeaderWrapper = signupHeaderWrapper;
    this.signupMailImg = signupMailImg;
    this.signupMale = signupMale;
    this.signupMonth = signupMonth;
    this.signupPassImg = signupPassImg;
    this.signupPassword = signupPassword;
    this.signupPasswordCheck = signupPasswordCheck;
    this.signupPerkLogo = signupPerkLogo;
    this.signupPerkRewards = signupPerkRewards;
    this.signupTc = signupTc;
    this.signupTerms = signupTerms;
    this.signupTxt = signupTxt;
    this.signupUsername = signupUsername;
    this.signupUsernameCheck = signupUsernameCheck;
    this.signupYear = signupYear;
    this.usernameParentWrapper = usernameParentWrapper;
    this.usernameWrapper = usernameWrapper;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false and a non-null root, root only supplies layout params and nothing is
    // added to it. With true, the inflated layout is added to root.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root view has no layout params from a parent until
    // it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method (the one without a Object type param for bindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses the same layout id as the four-argument overload, with root fixed to null and
    // attachToRoot to false.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, bindingComponent);
  }

  public static ActivitySignupBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one. The library uses the activity_signup layout
    // id to decide which binding to build, so the view is expected to come from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other bind method (the one without a Object type param for bindingComponent)
   */
  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library returns a ViewDataBinding, and the cast narrows it to this layout's type.
    return (ActivitySignupBinding)bind(bindingComponent, view, R.layout.activity_signup);
  }
}
