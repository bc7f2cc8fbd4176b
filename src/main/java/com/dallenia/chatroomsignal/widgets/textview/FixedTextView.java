/*
 * Gives a text view a way to drop a text selection when a new touch starts. When the text has a
 * selection and a finger goes down, the text is cleared and set again, which removes the selection
 * before normal touch handling runs.
 */
package com.dallenia.chatroomsignal.widgets.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Clears the current text selection on [MotionEvent.ACTION_DOWN].
 */
public final class FixedTextView extends AppCompatTextView {

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean isTextSelected;
        // A selection counts only when start and end differ, so a bare cursor (start equals end)
        // does not trigger the reset.
        isTextSelected = getSelectionStart() != getSelectionEnd();
        if (isTextSelected && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            CharSequence text = getText();
            // Setting null and then the same text again clears the selection range while the view
            // keeps its text.
            setText(null);
            setText(text);
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    public FixedTextView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public FixedTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FixedTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
