/*
 * A ClickableSpan that adds a long-press callback, used by CustomedLinkMovementMethod.
 */
package com.dallenia.chatroomsignal.widgets.rank.longspan;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class LongPressSpan extends ClickableSpan {
    public abstract void onLongPress(View widget);
}
