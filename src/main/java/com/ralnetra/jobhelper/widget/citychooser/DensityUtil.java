/*
 * Multiplies dp by display density and adds 0.5 before truncating, so positive values round to
 * nearest: 6 dp at density 2.75 gives 16.5 + 0.5, then 17 px.
 */
package com.ralnetra.jobhelper.widget.citychooser;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtil {

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
