/*
 * Replaces bracketed emoji codes in a Spannable, in place, with CenteredImageSpan images of a
 * given size.
 */
package app.chat.emoji;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanner {

    public static Pattern linkPattern = Pattern.compile( "<a.*?>.*?</a>" );

    public static void replaceEmojis(Spannable spannable, int imgWidhtHeight) {
        // If spannable is empty, return
        if(TextUtils.isEmpty(spannable)) {
            return;
        }

        // Retrieve all old CenteredImageSpan from spannable and remove them from it
        CenteredImageSpan[] oldSpans = spannable.getSpans(0, spannable.length(), CenteredImageSpan.class);
        // Clearing old spans first keeps repeated calls from stacking several image spans on the
        // same code.
        if(oldSpans != null && oldSpans.length > 0) {
            for (CenteredImageSpan oldSpan : oldSpans) {
                spannable.removeSpan(oldSpan);
            }
        }

        // Compile all emojis
        Pattern pattern = EmojiDrawables.getEmojiPattern();
        Matcher matcher = pattern.matcher( spannable );
        Drawable emojiDrawable;
        int start;
        int end;

        while(matcher.find()) {
            start = matcher.start();
            end = matcher.end();

            CharSequence target = spannable.subSequence(start,end);
            emojiDrawable =  EmojiDrawables.getEmojiDrawable(target.toString());
            // A code with no drawable is left as plain text and the loop moves on.
            if (emojiDrawable != null) {
                // The span covers the whole match, brackets included; for "x[ab]" that is 1 to 5.
                // imgWidhtHeight serves as both width and height, and EXCLUSIVE_EXCLUSIVE keeps
                // text typed at either edge out of the span.
                spannable.setSpan(new CenteredImageSpan(emojiDrawable, imgWidhtHeight), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
