/*
 * Holds typed references to the views of one reward grid item: four text views, two image views
 * and a divider. Static factories either inflate reward_custom_gridview or bind a view already
 * inflated from it, and each ends in the library's inflateInternal or bind with that layout id.
 * This binding includes no other layout, so the constructor registers no child binding and the
 * subclass observes nothing.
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
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

public abstract class RewardCustomGridviewBinding extends ViewDataBinding {
  /**
   * The divider is declared as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView gridItemBTCValue;

  @NonNull
  public final ImageView gridItemImage;

  @NonNull
  public final TextView gridItemRewardTitle;

  @NonNull
  public final TextView gridItemRewardprice;

  @NonNull
  public final TextView itemRewardValue;

  @NonNull
  public final ImageView lockImage;

  protected RewardCustomGridviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView gridItemBTCValue, ImageView gridItemImage,
      TextView gridItemRewardTitle, TextView gridItemRewardprice, TextView itemRewardValue,
      ImageView lockImage) {
    // The subclass passes 0 for _localFieldCount, since it tracks nothing observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.gridItemBTCValue = gridItemBTCValue;
    this.gridItemImage = gridItemImage;
    this.gridItemRewardTitle = gridItemRewardTitle;
    this.gridItemRewardprice = gridItemRewardprice;
    this.itemRewardValue = itemRewardValue;
    this.lockImage = lockImage;
  }

  @NonNull
  public static RewardCustomGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RewardCustomGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout params, and attaching the item
    // root is left to the caller.
    return ViewDataBinding.<RewardCustomGridviewBinding>inflateInternal(inflater, R.layout.reward_custom_gridview, root, attachToRoot, component);
  }

  @NonNull
  public static RewardCustomGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the item root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RewardCustomGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RewardCustomGridviewBinding>inflateInternal(inflater, R.layout.reward_custom_gridview, null, false, component);
  }

  public static RewardCustomGridviewBinding bind(@NonNull View view) {
    // The view must come from reward_custom_gridview, which the cast in the overload below relies
    // on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RewardCustomGridviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardCustomGridviewBinding)bind(component, view, R.layout.reward_custom_gridview);
  }
}
