/*
 * Concrete binding for one order history row. It maps the row's views into a seven-slot array and
 * applies a font to three of the text views whenever a full refresh runs. There are no observable
 * fields, so onFieldChange returns false and only invalidateAll marks work pending.
 */
package com.obdarex.perkwallet.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;

public class OrderHistoryListItemBindingImpl extends OrderHistoryListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The status, tracking id and points views have ids but no binding expression, so they sit
        // at slots 4 to 6. Slots 1 to 3 hold date, text and value, the views styled in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.orderStatus, 4);
        sViewsWithIds.put(R.id.orderTrackingID, 5);
        sViewsWithIds.put(R.id.orderPoints, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderHistoryListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout at 0 plus the six text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderHistoryListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in this row is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the markers that mapBindings read on the root and on the three styled views.
        this.mboundView0.setTag(null);
        this.orderDate.setTag(null);
        this.orderText.setTag(null);
        this.orderValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag, 0x1, covers both the first bind and any later full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll, dirtyFlags is 0x1 and the fonts are applied. A pass with no bits
        // set skips this block and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes each view and the font name to Bindings.setFont. Date, text and value all get
            // the same name.
            com.obdarex.perkwallet.utils.Bindings.setFont(this.orderDate, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.orderText, "StagSansRound-Book");
            com.obdarex.perkwallet.utils.Bindings.setFont(this.orderValue, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
