/*
 * Converts sizes between pixels and dp or sp using the display metrics of a context's resources.
 * Conversions to pixels go through TypedValue.applyDimension, and conversions from pixels divide
 * by density or scaledDensity. Both directions return 0 when the resources or metrics cannot be
 * obtained.
 */
package com.jalsafen.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public class PixelConverter {

    private static final String TAG = "PixelConverter";


    /**
     * The long value is cast to float, so very large inputs lose precision; with a density of 2.0,
     * 10 dp gives 20.0 pixels.
     */
    private static float applyDimension(@NonNull Context context, int unit, long value) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);

        return (displayMetrics == null) ? 0 : TypedValue.applyDimension(unit, (float) value, displayMetrics);
    }

    /**
     * Logs which lookup failed and returns null, and both callers turn that into a result of 0.
     */
    @Nullable
    private static DisplayMetrics getDisplayMetrics(@NonNull Context context) {
        Resources resources = context.getResources();

        if (resources == null) {
            PerkLogger.logMessage(TAG, "Resource from context is not valid");
            return null;
        }

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        if (displayMetrics == null) {
            PerkLogger.logMessage(TAG, "Display metrics from resources is not valid");
            return null;
        }

        return displayMetrics;
    }

    private static float convertFromPixels(@NonNull Context context, int unit, long value) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);

        if (displayMetrics == null)
            return 0;

        // Only DIP and SP are handled, and those are the only units the public methods pass; with
        // a density of 2.0, 30 pixels gives 15.0 dp, and with a scaledDensity of 2.5 it gives 12.0
        // sp.
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
                return value / displayMetrics.density;

            case TypedValue.COMPLEX_UNIT_SP:
                return value / displayMetrics.scaledDensity;

            // Any other unit is logged and yields 0, the same result as missing metrics.
            default:
                PerkLogger.logMessage(TAG, "Unit pixel is not supported");
                return 0;
        }
    }

    public static float convertDpToPixels(@NonNull Context context, long dp) {
        return applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static float convertPixelsToDp(@NonNull Context context, long pixels) {
        return convertFromPixels(context, TypedValue.COMPLEX_UNIT_DIP, pixels);
    }

    public static float convertPixelsToSp(@NonNull Context context, long pixels) {
        return convertFromPixels(context, TypedValue.COMPLEX_UNIT_SP, pixels);
    }

    public static float convertSpToPixels(@NonNull Context context, long sp) {
        return applyDimension(context, TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
