/*
 * Limits numeric input so that the field's whole text after any edit must parse as an int within
 * the configured bounds.
 */
package com.obdarex.perkwallet.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        try {
            // Splices the edit into the current text; returning null keeps the edit, returning ""
            // drops it.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {  }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Bounds work in either order: with min 100 and max 5, 50 passes as 5 ≤ 50 ≤ 100.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
