/*
 * Supplies seat rectangles and a Long-to-Long seat map.
 */
package seat.callback;

import android.graphics.Rect;
import android.util.ArrayMap;

public interface SeatRectProvider {

    Rect[] getRects();

    ArrayMap<Long, Long> getSeat();
}
