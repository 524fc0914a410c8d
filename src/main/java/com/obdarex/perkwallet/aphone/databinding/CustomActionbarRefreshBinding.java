/*
 * Gives the custom action bar layout a typed base with no view fields, so that includers can hold
 * it as this type while CustomActionbarRefreshBindingImpl does the mapping.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of R.layout.custom_actionbar_refresh. It has no typed views: its users find them by id, and the layouts
 * that include it only schedule and forward its bindings.
 */
public abstract class CustomActionbarRefreshBinding extends ViewDataBinding {

  protected CustomActionbarRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
