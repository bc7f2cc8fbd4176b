/*
 * LongPressSpan with empty overrides: updateDrawState changes nothing, so the text keeps its
 * paint, and both click and long press do nothing.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallenia.chatroomsignal.widgets.rank.longspan.LongPressSpan;

public class CustomLongClickSpan extends LongPressSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {

    }
    @Override
    public void onClick(@NonNull View widget) {
    }

    @Override
    public void onLongPress(View widget) {

    }
}
