/*
 * Packages the arguments for SeatAnimateLayout.startAvatarGiftAnimation into a Runnable, so the
 * call can be made later by whatever runs it. The fields hold the list, map and array by
 * reference, so the animation sees any changes made to them before run executes.
 */
package chat.seat.anim;

import android.graphics.Rect;
import android.util.ArrayMap;

import com.dallenia.chatroom.room.view.seate.SeatAnimateLayout;

import app.gift.anim.AnimTask;

import java.util.List;

public final class SeatAnimateTask implements Runnable {
    public final SeatAnimateLayout layout;
    public final AnimTask animHelper;
    public final Rect seatRect;
    public final int seatIndex;
    public final int seatCount;
    public final List seats;
    public final ArrayMap seatMap;
    public final Rect[] rects;

    public SeatAnimateTask(SeatAnimateLayout seatAnimateLayout, AnimTask animTask, Rect rect, int index, int count, List list, ArrayMap arrayMap, Rect[] rectArray) {
        layout = seatAnimateLayout;
        animHelper = animTask;
        seatRect = rect;
        seatIndex = index;
        seatCount = count;
        seats = list;
        seatMap = arrayMap;
        rects = rectArray;
    }

    @Override
    public final void run() {
        // Arguments are passed in the same order in which the constructor received them.
        SeatAnimateLayout.startAvatarGiftAnimation(layout, animHelper, seatRect, seatIndex, seatCount, seats, seatMap, rects);
    }
}
