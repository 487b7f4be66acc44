/*
 * Converts a dp length to pixels using the display density, dropping any fraction: 10 dp at
 * density 2.75 gives 27.
 */
package com.next.funstion;

import android.content.Context;
import android.util.TypedValue;

public class NE_Fun_Convester {

    public static int getDP(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
