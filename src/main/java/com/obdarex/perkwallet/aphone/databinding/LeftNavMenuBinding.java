/*
 * Abstract base that passes its component, root and local field count straight to ViewDataBinding,
 * while LeftNavMenuBindingImpl supplies the root view and dirty tracking.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of R.layout.left_nav_menu. It has no typed views: its users find them by id, and the layouts
 * that include it only schedule and forward its bindings.
 */
public abstract class LeftNavMenuBinding extends ViewDataBinding {

  protected LeftNavMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
