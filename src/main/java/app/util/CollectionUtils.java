/*
 * Holds two static checks: whether a collection is null or empty, and whether a context's layout
 * direction is right-to-left.
 */
package app.util;

import android.content.Context;
import android.view.View;

import java.util.Collection;

public final class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, so callers can pass a null list without a separate
        // check.
        return collection == null || collection.isEmpty();
    }

    /** Whether the context's layout direction is right-to-left. */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
