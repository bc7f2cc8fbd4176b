/*
 * ClickableSpan whose empty updateDrawState leaves the text's paint unchanged, so no link color or
 * underline appears; clicking does nothing.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class CustomClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {

    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
