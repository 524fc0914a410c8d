/*
 * Measures a two-column grid of 100 px cells with wrap-content height, with a parent offering at
 * most 150 px. RewardsGridView reports the full height of every row, while a plain GridView is
 * clipped to the limit.
 */
package com.obdarex.perkwallet.custom;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardsGridViewTest {

  /**
   * Fills rows × 2 cells, so every row is one 100 px TextView high and the content is rows × 100
   * px, e.g. 5 rows give 500.
   */
  private int measuredHeight(GridView grid, int rows) {
    String[] cells = new String[rows * 2];
    java.util.Arrays.fill(cells, "cell");
    grid.setNumColumns(2);
    grid.setAdapter(new ArrayAdapter<String>(grid.getContext(), 0, cells) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = new TextView(getContext());
        cell.setHeight(100);
        return cell;
      }
    });
    // The width is fixed at 400 through the layout params and the EXACTLY spec. Only the height is
    // left to the AT_MOST 150 spec.
    grid.setLayoutParams(new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
    grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.AT_MOST));
    return grid.getMeasuredHeight();
  }

  @Test
  public void wrapContentGridGrowsToHoldEveryRowInsideItsScrollView() {
    // 5 rows × 100 px = 500, well past the 150 px the parent offers.
    assertEquals(500, measuredHeight(new RewardsGridView(RuntimeEnvironment.getApplication()), 5));
    // A plain GridView stays within the height its parent offers.
    assertEquals(150, measuredHeight(new GridView(RuntimeEnvironment.getApplication()), 5));
  }
}
