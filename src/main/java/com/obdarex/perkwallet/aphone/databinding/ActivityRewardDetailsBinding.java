/*
 * Gives typed, final access to eleven views of the activity_reward_details layout, among them a
 * WalletProgressBar and an ImageView. It creates instances either by inflating that layout or by
 * binding a view tree already inflated from it. The plain inflate and bind overloads read
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those overloads are
 * the only calls here to ViewDataBinding's inflateInternal or bind, and both use
 * R.layout.activity_reward_details. Each field is set once in the constructor and never changes.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.custom.WalletProgressBar;

public abstract class ActivityRewardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final LinearLayout codeWrapper;

  @NonNull
  public final TextView copyMsg;

  @NonNull
  public final TextView idCode;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final TextView idCopy;

  @NonNull
  public final TextView idLabel;

  /**
   * Typed as the custom WalletProgressBar rather than a platform widget, so casts elsewhere must
   * use that class.
   */
  @NonNull
  public final WalletProgressBar idProgress;

  @NonNull
  public final ImageView idRewardGiftcard;

  @NonNull
  public final TextView idTitle;

  @NonNull
  public final TextView openReward;

  /**
   * Views arrive in field order. Seven are TextView and two are LinearLayout, so swapping two of
   * the same type still compiles but points fields at the wrong views.
   */
  protected ActivityRewardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView closeBtn, LinearLayout codeWrapper, TextView copyMsg,
      TextView idCode, LinearLayout idContainer, TextView idCopy, TextView idLabel,
      WalletProgressBar idProgress, ImageView idRewardGiftcard, TextView idTitle,
      TextView openReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.codeWrapper = codeWrapper;
    this.copyMsg = copyMsg;
    this.idCode = idCode;
    this.idContainer = idContainer;
    this.idCopy = idCopy;
    this.idLabel = idLabel;
    this.idProgress = idProgress;
    this.idRewardGiftcard = idRewardGiftcard;
    this.idTitle = idTitle;
    this.openReward = openReward;
  }

  @NonNull
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers of this overload never choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method (the one without a Object type param for bindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate path ends here or in the two-argument deprecated overload, and both name the
    // same layout id.
    return ViewDataBinding.<ActivityRewardDetailsBinding>inflateInternal(inflater, R.layout.activity_reward_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must attach the binding's root itself, for example through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method (the one without a Object type param for bindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityRewardDetailsBinding>inflateInternal(inflater, R.layout.activity_reward_details, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from this layout rather than creating new views.
   */
  public static ActivityRewardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other bind method (the one without a Object type param for bindingComponent)
   */
  @Deprecated
  public static ActivityRewardDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library's bind returns a ViewDataBinding, and the cast narrows it to this type.
    return (ActivityRewardDetailsBinding)bind(bindingComponent, view, R.layout.activity_reward_details);
  }
}
