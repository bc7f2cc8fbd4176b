/*
 * An edit text that, after every text change, replaces emojis in its own editable text with spans
 * sized to the current font height through EmojiSpanner.
 */
package com.dallenia.chatroomsignal.emoji.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.chat.emoji.EmojiSpanner;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmojiEditText extends AppCompatEditText {

  public EmojiEditText(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EmojiEditText(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    // Skipped in the layout editor preview so the spanner is never run there.
    if (isInEditMode()) {
      return;
    }
    Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
    // Emojis are sized to the full font height
    float height = fontMetrics.descent - fontMetrics.ascent;
    // Height is rounded to whole pixels, e.g. ascent -22.4 and descent 5.9 give 28.3, passed as
    // 28; the spans go into getText() in place, not into the text argument.
    EmojiSpanner.replaceEmojis(getText(), MathKt.roundToInt(height));
  }
}
