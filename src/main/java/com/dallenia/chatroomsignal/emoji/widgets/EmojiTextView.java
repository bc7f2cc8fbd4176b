/*
 * Runs each non-empty text through EmojiSpanner before display, working on a
 * SpannableStringBuilder copy so the spans are added to the copy rather than to the CharSequence
 * the caller passed.
 */
package com.dallenia.chatroomsignal.emoji.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.chat.emoji.EmojiSpanner;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Text view that replaces emojis in its text, sized to the font height.
 */
public final class EmojiTextView extends AppCompatTextView {

  public EmojiTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EmojiTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // Empty or null text and the editor preview go straight to the superclass, so no builder is
    // made for them.
    if (isInEditMode() || TextUtils.isEmpty(text)) {
      super.setText(text, type);
      return;
    }
    CharSequence charSequence = text;
    if (text == null) {
      charSequence = "";
    }
    SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);
    Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
    // Same sizing rule as EmojiEditText: descent minus ascent rounded to an int.
    EmojiSpanner.replaceEmojis(builder, MathKt.roundToInt(fontMetrics.descent - fontMetrics.ascent));
    super.setText(builder, type);
  }
}
