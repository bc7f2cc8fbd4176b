/*
 * Picks the background drawable for a user's room-entry banner from the animation task.
 */
package app.gift.enter;

import android.view.View;

import com.dallenia.chatroomgift.R;

import app.gift.anim.AnimTask;

public final class EnterBackgroundHelper {
    public static final void applyEnterBackground(View view, AnimTask pack) {
        // A displayable task gets the animation background and skips the level lookup.
        if (pack.isDisplayable()) {
            view.setBackgroundResource(R.drawable.icon_enter_animation_bg);
            return;
        }
        int it = pack.getUserInfo().getLevel().getLevel();
        // Ranges are checked in order, e.g. level 45 fails 30..40, matches 41..50 and gets
        // icon_enter_bg_40_50, while level 40 gets icon_enter_bg_30_40.
        view.setBackgroundResource((30 <= it ? it <= 40 : false) ? R.drawable.icon_enter_bg_30_40 : (41 <= it ? it <= 50 : false) ? R.drawable.icon_enter_bg_40_50 : (51 <= it ? it <= 60 : false) ? R.drawable.icon_enter_bg_50_60 : (61 <= it ? it <= 70 : false) ? R.drawable.icon_enter_bg_60_70 : (71 <= it ? it <= 80 : false) ? R.drawable.icon_enter_bg_70_80 : (81 <= it ? it <= 90 : false) ? R.drawable.icon_enter_bg_80_90 : (91 <= it ? it <= 100 : false) ? R.drawable.icon_enter_bg_90_100 : (101 <= it ? it <= 110 : false) ? R.drawable.icon_enter_bg_100_110 : (111 > it || it > 120) ? R.drawable.icon_enter_bg_110_120 : R.drawable.icon_enter_bg_110_120);
    }
}
