/*
 * Concrete binding for navigation_drawer_activity. It maps the inflated view tree into a ten-slot
 * array and wires up three included-layout bindings. It also keeps dirty bits that decide whether
 * a rebind is pending. executeBindings does no view work of its own; it only forwards to the
 * included bindings. Change notifications from the app bar and left menu bindings arrive through
 * onFieldChange as local fields 0 and 1 and set dirty bits. invalidateAll marks a full refresh,
 * cascades it to every child and then schedules the rebind.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;

public class NavigationDrawerActivityBindingImpl extends NavigationDrawerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 is the size of the bindings array. View 1 holds the action bar and tab bar includes,
        // whose bindings land in slots 3 and 4. View 2 holds the left menu include, at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"custom_actionbar_refresh", "custom_tab_bar"},
            new int[] {3, 4},
            new int[] {com.obdarex.perkwallet.aphone.R.layout.custom_actionbar_refresh,
                com.obdarex.perkwallet.aphone.R.layout.custom_tab_bar});
        sIncludes.setIncludes(2, 
            new String[] {"left_nav_menu"},
            new int[] {5},
            new int[] {com.obdarex.perkwallet.aphone.R.layout.left_nav_menu});
        // Views that have an id but no binding expression take the slots after the includes, 6 to
        // 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 6);
        sViewsWithIds.put(R.id.content_frame, 7);
        sViewsWithIds.put(R.id.nointernetlayout, 8);
        sViewsWithIds.put(R.id.nointernetimage, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * This RelativeLayout at slot 1 is the parent of the action bar and tab bar includes.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * The tab bar binding has no public field. It still takes part in every invalidate, pending
     * check, lifecycle change and rebind below.
     */
    @Nullable
    private final com.obdarex.perkwallet.aphone.databinding.CustomTabBarBinding mboundView11;

    public NavigationDrawerActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills the ten slots using the index tables
        // above, creating the included bindings along the way.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields: appbarlayout is id 0 and leftMenuWrapper is
        // id 1, matching the cases in onFieldChange. Slot 2, the view that holds the left menu
        // include, becomes navView.
        super(bindingComponent, root, 2
            , (com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.support.v4.widget.DrawerLayout) bindings[6]
            , (com.obdarex.perkwallet.aphone.databinding.LeftNavMenuBinding) bindings[5]
            , (android.support.design.widget.NavigationView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings read, so later tag lookups on
        // these views return null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.obdarex.perkwallet.aphone.databinding.CustomTabBarBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.navView.setTag(null);
        // Stores this binding on root, so a later bind on the same root finds it instead of
        // mapping the tree again.
        setRootTag(root);
        // Starts the binding with a full refresh pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh flag. It replaces both the all-ones start value and
                // any per-child bits.
                mDirtyFlags = 0x4L;
        }
        appbarlayout.invalidateAll();
        mboundView11.invalidateAll();
        leftMenuWrapper.invalidateAll();
        // Only schedules executeBindings; nothing runs synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if this binding or any of the three included bindings
            // has work. The checks stop at the first one that is true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarlayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (leftMenuWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every included binding, so all of them share it.
        super.setLifecycleOwner(lifecycleOwner);
        appbarlayout.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        leftMenuWrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch is by local field id. For example, leftMenuWrapper reporting fieldId 0 sets 0x2
        // and returns true, which makes the base class schedule a rebind. Unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppbarlayout((com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding) object, fieldId);
            case 1 :
                return onChangeLeftMenuWrapper((com.obdarex.perkwallet.aphone.databinding.LeftNavMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbarlayout(com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBinding Appbarlayout, int fieldId) {
        // Only fieldId 0, the whole-object change id, marks the binding dirty. Any other field id
        // is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLeftMenuWrapper(com.obdarex.perkwallet.aphone.databinding.LeftNavMenuBinding LeftMenuWrapper, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included bindings run in a fixed order: app bar, then tab bar, then left menu.
        executeBindingsOn(appbarlayout);
        executeBindingsOn(mboundView11);
        executeBindingsOn(leftMenuWrapper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Appbarlayout
        flag 1 (0x2L): LeftMenuWrapper
        flag 2 (0x4L): null
    flag mapping end*/
}
