/*
 * Holds typed references to the views of the navigation_drawer_activity layout and offers static
 * factories that inflate that layout or attach to an already inflated one. Each overload without a
 * component argument forwards to its deprecated counterpart, using DataBindingUtil's default
 * component. That counterpart hands the layout id to ViewDataBinding, which builds the concrete
 * binding. The constructor stores the views the subclass pulled out of its bindings array. It also
 * registers the two included-layout bindings as children, so their pending work is tied to this
 * binding.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdarex.perkwallet.aphone.R;

public abstract class NavigationDrawerActivityBinding extends ViewDataBinding {
  /**
   * This field is the binding of an included layout rather than a plain view, so it carries its
   * own views and pending state.
   */
  @NonNull
  public final CustomActionbarRefreshBinding appbarlayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LeftNavMenuBinding leftMenuWrapper;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView nointernetimage;

  @NonNull
  public final RelativeLayout nointernetlayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The remaining
   * arguments are views and included bindings that the subclass has already cast from its bindings
   * array.
   */
  protected NavigationDrawerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionbarRefreshBinding appbarlayout, FrameLayout contentFrame, DrawerLayout drawerLayout,
      LeftNavMenuBinding leftMenuWrapper, NavigationView navView, ImageView nointernetimage,
      RelativeLayout nointernetlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    // Registering the included binding makes this binding its parent, so the included binding's
    // rebinds are driven from here. The same is done for leftMenuWrapper below.
    setContainedBinding(this.appbarlayout);
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.leftMenuWrapper = leftMenuWrapper;
    setContainedBinding(this.leftMenuWrapper);
    this.navView = navView;
    this.nointernetimage = nointernetimage;
    this.nointernetlayout = nointernetlayout;
  }

  @NonNull
  public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component. The four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Under LayoutInflater rules, attachToRoot false with a non-null root uses the root only for
    // layout parameters. With true, the new view is added to the root.
    return ViewDataBinding.<NavigationDrawerActivityBinding>inflateInternal(inflater, R.layout.navigation_drawer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view stays detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<NavigationDrawerActivityBinding>inflateInternal(inflater, R.layout.navigation_drawer_activity, null, false, component);
  }

  public static NavigationDrawerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationDrawerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that was inflated from navigation_drawer_activity, keyed by
    // that layout id.
    return (NavigationDrawerActivityBinding)bind(component, view, R.layout.navigation_drawer_activity);
  }
}
