/*
 * Typed handle onto the popup list item layout, exposing its single text view as popupTextview.
 * The inflate and bind overloads without a component look up DataBindingUtil's default component
 * and forward to the deprecated ones, which name R.layout.popup_listview_item_layout. A concrete
 * subclass supplies the constructor arguments.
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

public abstract class PopupListviewItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView popupTextview;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding and keeps the text
   * view.
   */
  protected PopupListviewItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView popupTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupTextview = popupTextview;
  }

  @NonNull
  public static PopupListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new views are attached to root only when attachToRoot is true; a non-null root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupListviewItemLayoutBinding>inflateInternal(inflater, R.layout.popup_listview_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopupListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the caller adds the root to a view
    // tree.
    return ViewDataBinding.<PopupListviewItemLayoutBinding>inflateInternal(inflater, R.layout.popup_listview_item_layout, null, false, component);
  }

  public static PopupListviewItemLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view that must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupListviewItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind(Object, View, int) because of the argument order,
    // then casts the result.
    return (PopupListviewItemLayoutBinding)bind(component, view, com.obdarex.perkwallet.aphone.R.layout.popup_listview_item_layout);
  }
}
