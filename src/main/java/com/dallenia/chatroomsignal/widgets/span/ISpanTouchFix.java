/*
 * Declares one callback that tells an implementer whether a touch landed on a span.
 */
package com.dallenia.chatroomsignal.widgets.span;

public interface ISpanTouchFix {

    void setTouchSpanHit(boolean hit);

}
