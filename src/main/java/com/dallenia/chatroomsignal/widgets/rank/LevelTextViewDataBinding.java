/*
 * Null-safe binding helper that forwards a non-null level to LevelTextView.setRank.
 */
package com.dallenia.chatroomsignal.widgets.rank;

public class LevelTextViewDataBinding {
    public static void setLevel(LevelTextView textView, Integer level) {
        if (textView == null) {
            return;
        }

        if (level != null) {
            textView.setRank(level);
        }
    }
}
