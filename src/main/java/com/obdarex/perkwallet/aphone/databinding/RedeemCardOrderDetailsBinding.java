/*
 * Holds typed references to the views of the redeem card order details layout and offers static
 * ways to get a binding, either by inflating that layout or by binding a view already inflated
 * from it. Every factory ends in the library's inflateInternal or bind with the layout's resource
 * id. RedeemCardOrderDetailsBindingImpl does the view lookup and the rebinding. The included
 * action bar binding is kept as a child of this binding.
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
import com.loopj.android.image.SmartImageView;

public abstract class RedeemCardOrderDetailsBinding extends ViewDataBinding {
  /**
   * This is the binding of the included action bar layout, not a view, and the constructor
   * registers it as a child.
   */
  @NonNull
  public final CustomActionbarRefreshBinding appbarlayout;

  @NonNull
  public final TextView expectedDeliveryMsg;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout redeemCardOrderDetailsParentLayout;

  @NonNull
  public final TextView redeemedOrderNumber;

  @NonNull
  public final SmartImageView redeemedRewardImage;

  @NonNull
  public final TextView redeemedRewardTitle;

  protected RedeemCardOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionbarRefreshBinding appbarlayout, TextView expectedDeliveryMsg,
      LinearLayout orderLayout, LinearLayout redeemCardOrderDetailsParentLayout,
      TextView redeemedOrderNumber, SmartImageView redeemedRewardImage,
      TextView redeemedRewardTitle) {
    // _localFieldCount tells the base class how many observable fields it tracks. The subclass
    // passes 1, for the included action bar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    // Registering the included binding as contained routes its rebind requests through this
    // binding, so the two are rebound together instead of on separate schedules.
    setContainedBinding(this.appbarlayout);
    this.expectedDeliveryMsg = expectedDeliveryMsg;
    this.orderLayout = orderLayout;
    this.redeemCardOrderDetailsParentLayout = redeemCardOrderDetailsParentLayout;
    this.redeemedOrderNumber = redeemedOrderNumber;
    this.redeemedRewardImage = redeemedRewardImage;
    this.redeemedRewardTitle = redeemedRewardTitle;
  }

  @NonNull
  public static RedeemCardOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RedeemCardOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RedeemCardOrderDetailsBinding>inflateInternal(inflater, R.layout.redeem_card_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static RedeemCardOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy, and no container supplies layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RedeemCardOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RedeemCardOrderDetailsBinding>inflateInternal(inflater, R.layout.redeem_card_order_details, null, false, component);
  }

  public static RedeemCardOrderDetailsBinding bind(@NonNull View view) {
    // The view must come from redeem_card_order_details, because the overload below casts the
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RedeemCardOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (RedeemCardOrderDetailsBinding)bind(component, view, R.layout.redeem_card_order_details);
  }
}
