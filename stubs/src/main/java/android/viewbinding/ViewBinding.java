package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the view-binding interface (com.android.databinding:viewbinding is not served):
 * the one method that ViewDataBinding implements.
 */
public interface ViewBinding {
  View getRoot();
}
