/*
 * Holds typed references to the views of the reward calculate less activity layout: a button, two
 * text views, a relative layout and the included action bar. Static factories either inflate that
 * layout or bind a view already built from it. Each factory reaches the library's inflateInternal
 * or bind with the layout id. RewardCalculateLessActivityBindingImpl supplies the view lookup and
 * the rebinding, and the included action bar binding is kept as a child.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

public abstract class RewardCalculateLessActivityBinding extends ViewDataBinding {
  /**
   * This is the binding of the included action bar layout rather than a view, and the constructor
   * registers it as a child.
   */
  @NonNull
  public final CustomActionbarRefreshBinding appbarlayout;

  @NonNull
  public final Button earnMoreButton;

  @NonNull
  public final RelativeLayout rewardCalculateLessParentLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  protected RewardCalculateLessActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomActionbarRefreshBinding appbarlayout, Button earnMoreButton,
      RelativeLayout rewardCalculateLessParentLayout, TextView text1, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    // Marking the included binding as contained makes its rebind requests go through this binding,
    // so both are rebound in the same pass.
    setContainedBinding(this.appbarlayout);
    this.earnMoreButton = earnMoreButton;
    this.rewardCalculateLessParentLayout = rewardCalculateLessParentLayout;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public static RewardCalculateLessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component in DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RewardCalculateLessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout params, and adding the returned
    // root is left to the caller.
    return ViewDataBinding.<RewardCalculateLessActivityBinding>inflateInternal(inflater, R.layout.reward_calculate_less_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RewardCalculateLessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RewardCalculateLessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the inflated root stays detached and gets no layout params from
    // a container.
    return ViewDataBinding.<RewardCalculateLessActivityBinding>inflateInternal(inflater, R.layout.reward_calculate_less_activity, null, false, component);
  }

  public static RewardCalculateLessActivityBinding bind(@NonNull View view) {
    // The view must come from reward_calculate_less_activity, as the cast in the overload below
    // expects.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RewardCalculateLessActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RewardCalculateLessActivityBinding)bind(component, view, R.layout.reward_calculate_less_activity);
  }
}
