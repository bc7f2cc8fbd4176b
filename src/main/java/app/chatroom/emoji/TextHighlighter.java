/*
 * Turns plain strings into styled text for chat views, either by bolding every match of a regular
 * expression or by making every occurrence of a keyword bold, tinted and clickable. Both methods
 * return null for empty content and unstyled text when there is nothing to highlight. The keyword
 * path first wraps the text for bidirectional display and then searches that wrapped string, so
 * span positions match the text that is returned. A click on a keyword span is passed to the
 * caller through ClickCallback.
 */
package app.chatroom.emoji;

import android.text.BidiFormatter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.widgets.span.SpanTouchFixTextView;
import com.dallenia.chatroomsignal.widgets.span.TouchableSpan;

import app.locale.LocaleManager;
import app.context.AppContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHighlighter {

    /**
     * Applies a bold span and a black color span to every non-overlapping match found by
     * Matcher.find, working on a copy so the input string is left as it is.
     */
    public static SpannableString highlightRegex(String content, String highlightRegex) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        SpannableString ss = new SpannableString(content);
        // With no pattern there is nothing to match, so the text is returned without spans instead
        // of compiling an empty expression.
        if (TextUtils.isEmpty(highlightRegex)) {
            return ss;
        }

        //正则匹配
        try {
            // Any exception thrown while compiling or matching is swallowed, so a bad pattern
            // returns the text with whatever spans were set before the failure.
            Pattern pattern = Pattern.compile(highlightRegex);
            Matcher m = pattern.matcher(ss);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                // Each span object is created new for every match, because one span instance can
                // only cover one range in a Spannable.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color_black));
                ss.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }

        return ss;
    }

    /**
     * Marks each occurrence of the keyword with a touchable span, a bold span and a color span,
     * and sets the view up so those spans can receive taps.
     */
    public static CharSequence highlightKeyword(String content, String highlightKeyword, TextView view, ClickCallback callback) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The wrap may add direction marks around the content, so every later indexOf runs on this
        // wrapped string and the spans line up with the returned text.
        content = BidiFormatter.getInstance(LocaleManager.isArabic(view != null ? view.getContext() : null)).unicodeWrap(content, TextDirectionHeuristics.ANYRTL_LTR);
        SpannableString ss = new SpannableString(content);
        if (TextUtils.isEmpty(highlightKeyword)) {
            return ss;
        }
        int start = 0;
        int end = 0;
        // The search restarts at the end of the previous hit, so matches never overlap: "aaaa"
        // with keyword "aa" gets spans at 0 to 2 and 2 to 4 only.
        while (start >= 0) {
            start = content.indexOf(highlightKeyword, end);
            if (start < 0) {
                break;
            }
            end = start + highlightKeyword.length();
            StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color_39F8D2));
            // The click handler checks the callback each time, so passing null gives styled but
            // inert spans.
            ss.setSpan(new TouchableSpan(AppContext.getContext().getResources().getColor(R.color.color_39F8D2), 0) {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.click();
                    }
                }
            }, start, start + highlightKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(styleSpan, start, start + highlightKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(colorSpan, start, start + highlightKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Runs only inside the loop, so the view's movement method changes only when at least
            // one keyword was found; without a link-style movement method the touchable spans
            // would not get clicks.
            if (view != null) {
                if (view instanceof SpanTouchFixTextView) {
                    ((SpanTouchFixTextView) view).setNeedForceEventToParent(false);
                    ((SpanTouchFixTextView) view).setMovementMethodDefault();
                } else {
                    view.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
        return ss;
    }

    /**
     * Called with no arguments, so a listener cannot tell which occurrence of the keyword was
     * tapped.
     */
    public interface ClickCallback {
        void click();
    }
}
