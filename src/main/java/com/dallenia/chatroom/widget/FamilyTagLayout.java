/*
 * Shows a tag badge made of a text view, an icon and a background image from a bound layout. Each
 * setter shows or hides the three parts depending on whether its argument is empty, then loads the
 * text and the URLs. It then posts a 10 ms delayed task that widens the background to the text
 * width plus the icon width plus 20 pixels, and rotates it 180 degrees when the current YunXin
 * account equals "ar". The arrow setter also adds a "<" or ">" marker and uses the static bidi
 * helpers so that mixed-direction text is ordered correctly.
 */
package com.dallenia.chatroom.widget;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.TagBinding;
import app.locale.LocaleManager;

import com.common.data.AppViewModel;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.dallenia.chatroom.R;

public class FamilyTagLayout extends LinearLayout {
  public TagBinding binding;
  public Context context;

  public FamilyTagLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context);
  }

  public FamilyTagLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    init(context);
  }

  /**
   * Wraps the text in Unicode direction marks so it keeps its own direction inside surrounding
   * text. The formatter's context is RTL when LocaleManager reports Arabic, and ANYRTL_LTR treats
   * the text as RTL if it holds any strong RTL character.
   */
  public static String wrapForBidi(String text) {
    return BidiFormatter.getInstance(LocaleManager.instance.isArabic(AppUtils.getApp())).unicodeWrap(text, TextDirectionHeuristics.ANYRTL_LTR);
  }

  /**
   * Walks the string by code point rather than by char, so a surrogate pair is stepped over as one
   * unit; an empty string returns false.
   */
  public static boolean containsArabic(String text) {
    int i = 0;
    while (i < text.length()) {
      int codePointAt = text.codePointAt(i);
      // Arabic block, U+0600..U+06E0
      if (codePointAt >= 1536 && codePointAt <= 1760) {
        return true;
      }
      i += Character.charCount(codePointAt);
    }
    return false;
  }

  /**
   * Runs from a task posted by setTagData so that both widths come from a finished layout. For
   * example, text 120 px and icon 40 px give a 180 px background.
   */
  private void applyTagLayout(String yunXinAccount) {
    ViewGroup.LayoutParams layoutParams = binding.tagBg.getLayoutParams();
    layoutParams.width = binding.tagText.getWidth() + binding.tagIcon.getWidth() + 20;
    binding.tagBg.setLayoutParams(layoutParams);
    binding.tagBg.invalidate();
    if (yunXinAccount.equals("ar")) {
      binding.tagBg.setRotation(180.0f);
    }
  }

  /**
   * Same sizing and rotation as applyTagLayout, posted by the arrow setter.
   */
  private void applyTagLayoutDelayed(String yunXinAccount) {
    ViewGroup.LayoutParams layoutParams = binding.tagBg.getLayoutParams();
    layoutParams.width = binding.tagText.getWidth() + binding.tagIcon.getWidth() + 20;
    binding.tagBg.setLayoutParams(layoutParams);
    binding.tagBg.invalidate();
    if (yunXinAccount.equals("ar")) {
      binding.tagBg.setRotation(180.0f);
    }
  }

  public final void init(Context context2) {
    context = context2;
    // Attaches the inflated layout to this view; binding must be assigned before the setTagData
    // call below, which writes through it.
    this.binding = (TagBinding) DataBindingUtil.inflate(LayoutInflater.from(context2), R.layout.layout_family_tag, this, true);
    // Empty arguments hide all three parts until real data is set.
    setTagData("", "", "");
  }

  public void setTagData(String text, String iconUrl, String bgUrl) {
    if (TextUtils.isEmpty(text)) {
      // INVISIBLE rather than GONE keeps the part's space in the layout.
      this.binding.tagText.setVisibility(View.INVISIBLE);
    } else {
      this.binding.tagText.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(iconUrl)) {
      this.binding.tagIcon.setVisibility(View.INVISIBLE);
    } else {
      this.binding.tagIcon.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(bgUrl)) {
      this.binding.tagBg.setVisibility(View.INVISIBLE);
    } else {
      this.binding.tagBg.setVisibility(View.VISIBLE);
    }
    this.binding.tagText.setText(text);
    // Read now so the posted task uses the account from the time of this call.
    String currentYunXinAccount = AppViewModel.getCurrentYunXinAccount();
    this.binding.tagIcon.setImageURI(iconUrl);
    this.binding.tagBg.setImageURI(bgUrl);
    // The delay gives the new text and icon a chance to be laid out before their widths are read.
    this.binding.tagText.postDelayed(() -> applyTagLayout(currentYunXinAccount), 10);
  }

  public void setTagDataWithArrows(String text, String iconUrl, String bgUrl) {
    if (TextUtils.isEmpty(text)) {
      this.binding.tagText.setVisibility(View.INVISIBLE);
    } else {
      this.binding.tagText.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(iconUrl)) {
      this.binding.tagIcon.setVisibility(View.INVISIBLE);
    } else {
      this.binding.tagIcon.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(bgUrl)) {
      this.binding.tagBg.setVisibility(View.INVISIBLE);
    } else {
      this.binding.tagBg.setVisibility(View.VISIBLE);
    }
    String currentYunXinAccount = AppViewModel.getCurrentYunXinAccount();
    // Matches any account containing "ar", while the rotation in applyTagLayoutDelayed needs an
    // exact "ar".
    if (currentYunXinAccount.contains("ar")) {
      String string;
      // Arabic text is wrapped and followed by the "<" marker, while other text gets "< " in
      // front. The whole string is wrapped once more below.
      if (containsArabic(text)) {
        string = wrapForBidi(text) + wrapForBidi("< ");
      } else {
        string = "< " + text;
      }
      this.binding.tagText.setText(wrapForBidi(string));
    } else {
      String string = wrapForBidi(text) + wrapForBidi("  > ");
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
      // The size span runs from text.length() to one character before the end, giving the ">"
      // marker part a fixed font size from a dimension resource.
      spannableStringBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_font_size_45)), text.length(), string.length() - 1, 33);
      this.binding.tagText.setText(spannableStringBuilder);
    }
    this.binding.tagIcon.setImageURI(iconUrl);
    this.binding.tagBg.setImageURI(bgUrl);
    this.binding.tagText.postDelayed(() -> applyTagLayoutDelayed(currentYunXinAccount), 10);
  }
}
