/*
 * Exposes the six TextViews of the order_history_list_item layout, plus static helpers that
 * inflate that layout or attach to an existing view. Overloads without a component fall back to
 * DataBindingUtil's default component and delegate to the deprecated ones. Those pass the layout
 * id to ViewDataBinding, which creates the concrete binding.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

public abstract class OrderHistoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderPoints;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView orderTrackingID;

  @NonNull
  public final TextView orderValue;

  /**
   * The views arrive in the order the subclass takes them from its bindings array. This layout has
   * no included bindings to register.
   */
  protected OrderHistoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderDate, TextView orderPoints, TextView orderStatus, TextView orderText,
      TextView orderTrackingID, TextView orderValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderDate = orderDate;
    this.orderPoints = orderPoints;
    this.orderStatus = orderStatus;
    this.orderText = orderText;
    this.orderTrackingID = orderTrackingID;
    this.orderValue = orderValue;
  }

  @NonNull
  public static OrderHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The four-argument variant performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<OrderHistoryListItemBinding>inflateInternal(inflater, R.layout.order_history_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the row detached from any parent.
    return ViewDataBinding.<OrderHistoryListItemBinding>inflateInternal(inflater, R.layout.order_history_list_item, null, false, component);
  }

  public static OrderHistoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderHistoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from order_history_list_item, or creates one for
    // it.
    return (OrderHistoryListItemBinding)bind(component, view, R.layout.order_history_list_item);
  }
}
