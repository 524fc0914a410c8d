/*
 * A ScrollView that calls a registered listener on each scroll change that leaves the bottom of
 * its content within 50 pixels of the visible bottom edge.
 */
package com.obdarex.perkwallet.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class RewardScrollView extends ScrollView{

    public interface ScrollViewListener{
         void onScrollEnded(RewardScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener = null;

    public RewardScrollView(Context context) {
        super(context);
    }

    public RewardScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RewardScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener){
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        View view = getChildAt(getChildCount() - 1);
        // With a child bottom of 2000, a height of 800 and scrollY 1160, diff is 40, which is
        // within 50, so the callback fires, and it fires again on every change inside that zone.
        int diff = (view.getBottom() -( getHeight()+ getScrollY()));
        if (diff <= 50){
            if(scrollViewListener !=null){
                scrollViewListener.onScrollEnded(this, x,y, oldX, oldY);
            }
        }
        super.onScrollChanged(x, y, oldX, oldY);

    }
}
