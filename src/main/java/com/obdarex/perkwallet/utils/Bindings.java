/*
 * Lets layouts set a TextView's typeface by name through a font attribute, with the typeface
 * looked up in FontCache's shared instance.
 */
package com.obdarex.perkwallet.utils;

import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.widget.TextView;

public class Bindings {
    @BindingAdapter("bind:font")
    public static void setFont(TextView textView, String fontName) {
        Typeface typeface = FontCache.getInstance().get(fontName);
        textView.setTypeface(typeface);
    }
}
