/*
 * Reads the layout direction from the context's resource configuration on every call, caching
 * nothing; the class can't be instantiated.
 */
package util;

import android.content.Context;
import android.view.View;

/** Layout-direction helper of the app's custom views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Whether the context's configuration lays out right to left. */
    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
