/*
 * Gives a clickable text span two colors, normal and pressed, and picks between them when the text
 * is drawn. Whoever handles touches calls setPressed and then redraws the text to show the change.
 */
package com.dallenia.chatroomsignal.widgets.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TouchableSpan extends ClickableSpan {

    private final int normalTextColor;

    private final int pressedTextColor;

    private boolean isPressed;


    public TouchableSpan(int normalTextColor, int pressedTextColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
    }

    public final boolean isPressed() {
        return this.isPressed;
    }

    public final void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The pressed flag is read only here, so a change in it shows on the next draw. Underline
        // is removed, and a background color of 0 clears any highlight behind the span text.
        int textColor = this.isPressed ? this.pressedTextColor : this.normalTextColor;
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setUnderlineText(false);
        textPaint.bgColor = 0;
    }
}
