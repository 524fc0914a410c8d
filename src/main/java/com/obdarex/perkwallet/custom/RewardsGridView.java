package com.obdarex.perkwallet.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that expands its height vertically to fit all of the elements inside of it
 * when its layout height is WRAP_CONTENT.
 */
public class RewardsGridView extends GridView {

    public RewardsGridView(Context context) {
        super(context);
    }

    public RewardsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Method used to measure the height of the GridView.
     *
     * With a WRAP_CONTENT height, the GridView is measured with a very large AT_MOST height
     * so that it expands vertically to wrap its content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // HACK! TAKE THAT ANDROID!
        int expandSpec = heightMeasureSpec;
        //the default height setting of the RewardsGridView is WRAP_CONTENT.
        if(getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // AT_MOST with a very large size makes the grid measure every row instead of scrolling
            // internally. The shift by 2 keeps the size within MeasureSpec's size bits, because
            // the mode is stored in the top two bits. Integer.MAX_VALUE >> 2 is 536870911.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        // Use the expanded specs when measuring instead
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
