/*
 * A text view that turns link spans into clickable spans with its own look. Taps on those spans go
 * to a registered OnUrlClickListener, or else to the default URLSpan handling. HTML input is
 * parsed with Html.fromHtml, each URLSpan is swapped in place for a UrlClickableSpan, and
 * LinkMovementMethod makes those spans respond to taps. A span tap sets ignoreNextClick, so the
 * next view click skips the caller's listener, which setOnClickListener stores and wraps.
 */
package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class UrlSpanTextView extends AppCompatTextView implements View.OnLongClickListener {
    /**
     * The caller's listener. The framework only holds the wrapper installed in setOnClickListener.
     */
    public View.OnClickListener userClickListener;
    public UrlSpanTextView.OnUrlClickListener urlClickListener;
    // Set when a link span was clicked, so the next view click is skipped once.
    public boolean ignoreNextClick;

    private void markClickSuppressed(View clickedView) {
        this.ignoreNextClick = true;
    }

    /**
     * Consumes the flag: a suppressed click resets it, and the click after that reaches
     * userClickListener if one is set.
     */
    private void dispatchClick(View view) {
        if (ignoreNextClick) {
            ignoreNextClick = false;
            return;
        }

        OnClickListener userClickCallback = userClickListener;
        if (userClickCallback != null) {
            userClickCallback.onClick(view);
        }
    }

    /**
     * With a null builder this returns empty text; a builder without any URLSpan is returned as it is.
     */
    public CharSequence linkifySpans(SpannableStringBuilder builder) {
        if (builder == null) {
            return "";
        }
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        if (spans == null || spans.length <= 0) {
            return builder;
        }
        for (URLSpan span : spans) {
            String url = span.getURL();
            if (!TextUtils.isEmpty(url)) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    replaceUrlSpan(builder, span, url, 4);
                } else {
                    replaceUrlSpan(builder, span, url, 1);
                }
            }
        }
        return builder;
    }

    public final CharSequence linkifyText(String text) {
        // Parses the HTML once to test for links. Without any, the raw string is returned with its
        // tags unrendered. Otherwise the text is parsed again and linkified. Empty text is
        // returned as is.
        return (CharSequence)(this.extractUrlSpans(text) == null ? text : this.linkifySpans(this.htmlToSpannable(text)));
    }

    public SpannableStringBuilder htmlToSpannable(String textHtml) {
        if (TextUtils.isEmpty(textHtml)) {
            return null;
        } else {
            // Newlines become <br> because Html.fromHtml treats them as plain whitespace.
            return new SpannableStringBuilder(Html.fromHtml(textHtml.replaceAll("\n", "<br>")));
        }
    }

    public URLSpan[] extractUrlSpans(String textHtml) {
        if (TextUtils.isEmpty(textHtml)) {
            return null;
        }

        Spanned spanned = Html.fromHtml(textHtml.replaceAll("\n", "<br>"));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        if (urlSpans != null && urlSpans.length > 0) {
            return urlSpans;
        }
        // No links yields null rather than an empty array, and linkifyText tests for exactly that
        // null.
        return null;
    }

    public final void replaceUrlSpan(SpannableStringBuilder builder, URLSpan span,
                        String finalUrl, int linkType) {
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        // A span no longer attached reports -1, so it is skipped. The new span takes the old
        // one's place, over the same range with the original flags.
        if (start >= 0 && end > 0) {
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            UrlSpanTextView.UrlClickableSpan clickableSpan = new UrlSpanTextView.UrlClickableSpan(finalUrl, linkType);
            // A span tap first marks the next view click as one to skip.
            clickableSpan.setClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    UrlSpanTextView.this.markClickSuppressed(it);
                }
            });
            builder.setSpan(
                    clickableSpan,
                    start,
                    end,
                    flags
            );
        }
    }


    public UrlSpanTextView (Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UrlSpanTextView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        // onLongClick consumes every long press, so the default long-click handling does not run.
        setOnLongClickListener((View.OnLongClickListener)this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for views inflated from XML. LinkMovementMethod delivers taps to clickable
        // spans, and mask 15 is Linkify.ALL, which links web addresses, emails, phone numbers and
        // map addresses found in the text.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setAutoLinkMask(15);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        userClickListener = listener;

        // The wrapper is installed even for a null listener, which makes the view clickable and
        // lets dispatchClick clear the flag.
        super.setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                UrlSpanTextView.this.dispatchClick(it);
            }
        });
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (Exception ex) {
            this.setAutoLinkMask(0);
            super.setText(text, type);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }

    public void setUrlLinkText(String text) {
        // Empty input leaves the current text unchanged.
        if (!TextUtils.isEmpty(text)) {
            this.setText(this.linkifyText(text));
        }
    }

    public void setOnUrlClickedListener(UrlSpanTextView.OnUrlClickListener listener) {
        this.urlClickListener = listener;
    }

    public void setUrlLinkText(SpannableStringBuilder str) {
        // A null builder clears the text, because linkifySpans returns an empty string for it.
        this.setText(this.linkifySpans(str));
    }

    public void setSequence(CharSequence seq) {
        // Only SpannableStringBuilder input is linkified. Other CharSequences, spanned or not, are
        // set unchanged.
        if (seq instanceof SpannableStringBuilder) {
            setUrlLinkText((SpannableStringBuilder) seq);
        } else {
            setText(seq);
        }
    }

    public class UrlClickableSpan extends ClickableSpan {
        public final String url;
        public final int linkType;
        public OnClickListener clickListener;

        public void setClickListener(final OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onClick(View widget) {
            OnClickListener listener = this.clickListener;
            if (listener != null) {
                listener.onClick(widget);
            }

            OnUrlClickListener urlClickListener = UrlSpanTextView.this.urlClickListener;
            if (urlClickListener != null) {
                String clickUrl = this.url;
                urlClickListener.onUrlClick(clickUrl);
            } else if (this.linkType == 1 || this.linkType == 4) {
                URLSpan urlSpan = new URLSpan(this.url);
                urlSpan.onClick(widget);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the paint's link color and underline are never applied. The
            // span is drawn in the fixed color without an underline.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FF0091ff"));
        }

        public UrlClickableSpan(String url, int linkType) {
            this.url = url;
            this.linkType = linkType;
        }
    }
    /**
     * When registered, it receives the URL of each tapped UrlClickableSpan in place of the default
     * opening.
     */
    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }
}
