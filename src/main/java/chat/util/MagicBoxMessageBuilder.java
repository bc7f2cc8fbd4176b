/*
 * Builds the styled chat line for a magic box gift as a SpannableStringBuilder.
 * buildMagicBoxMessage appends, in order, the sender's nickname, the gift_box_send string in
 * white, the receiver's nickname, a white box description, and then one entry per prize. Nicknames
 * use color_FEB731 and are clickable, reporting the tapped user through UserClickListener. Each
 * prize helper returns its own small builder, in which an image span covers a placeholder word;
 * appending that builder carries its spans into the message.
 */
package chat.util;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeSpan;

import app.context.AppContext;
import app.util.DisplayUtils;

public class MagicBoxMessageBuilder {

    /**
     * Receives the UserInfo of whichever nickname was tapped, sender or target.
     */
    public interface UserClickListener {
        void click(User.UserInfo userInfo);
    }

    /**
     * 构建神秘宝箱礼物消息
     */
    public static SpannableStringBuilder buildMagicBoxMessage(RoomMessage.MagicBox body, UserClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null body yields null rather than an empty builder, and the builder created above is
        // discarded.
        if (body == null) return null;
        // The sender segment is skipped entirely when userInfo is missing or its nickname is
        // empty, so the message can begin with the gift_box_send text.
        if (body.userInfo != null && !TextUtils.isEmpty(body.userInfo.getNickname())) {
            int start = builder.length();
            builder.append(body.userInfo.getNickname());
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color_FEB731));
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.click(body.userInfo);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Turns off the default link underline, so the nickname reads as coloured text
                    // while staying clickable.
                    ds.setUnderlineText(false);
                }
            };
            // Both spans cover exactly the nickname, from start to the current end;
            // EXCLUSIVE_EXCLUSIVE stops text appended later from inheriting them.
            builder.setSpan(clickSpan, start, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpan1, start, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int start1 = builder.length();
        builder.append(AppContext.getContext().getString(R.string.gift_box_send));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.white));
        builder.setSpan(colorSpan, start1, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        // The target nickname follows the same rules as the sender: it is omitted when absent or
        // empty, and tapping it reports targetUserInfo.
        if (body.targetUserInfo != null && !TextUtils.isEmpty(body.targetUserInfo.getNickname())) {
            int start2 = builder.length();
            builder.append(body.targetUserInfo.getNickname());
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color_FEB731));
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.click(body.targetUserInfo);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(clickSpan, start2, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpan2, start2, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The box count picks both the wording and how prizes are rendered. With more than one
        // box, gift_box_message is used and each prize gets its image plus an xN label. With one
        // box or fewer, gift_one_box_message is used and prizes get images only.
        if (body.magicBoxNum > 1) {
            // Format arguments are supplied in the order count, then name.
            String message = AppContext.getContext().getString(R.string.gift_box_message, body.magicBoxNum, body.magicBoxName);
            if (!TextUtils.isEmpty(message)) {
                int start3 = builder.length();
                builder.append(message);
                builder.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.white))
                        , start3, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // boxes must be non-null, since size() is called without a check; an empty list simply
            // adds no prizes.
            int boxSize = body.boxes.size();
            for (int i = 0; i < boxSize; i++) {
                PushMsg.MagicBoxPrizeItem item = body.boxes.get(i);
                builder.append(buildPrizeItemSpan(item.getPrizeUrl(), item.getCount()));
            }

        } else {
            String message = AppContext.getContext().getString(R.string.gift_one_box_message, body.magicBoxName);
            if (!TextUtils.isEmpty(message)) {
                int start3 = builder.length();
                builder.append(message);
                builder.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.white)), start3, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int boxSize = body.boxes.size();
            for (int i = 0; i < boxSize; i++) {
                PushMsg.MagicBoxPrizeItem item = body.boxes.get(i);
                builder.append(buildPrizeImageSpan(item.getPrizeUrl()));
            }
        }
        return builder;
    }

    /**
     * Returns an empty builder when the URL is null or empty, so the caller's append adds nothing.
     */
    public static SpannableStringBuilder buildPrizeImageSpan(String prizeUrl) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(prizeUrl)) {
            // Any exception inside this block is swallowed, and the builder is returned as far as
            // it got, possibly holding the placeholder text without its span.
            try {
                // The placeholder only reserves characters for the DraweeSpan to cover; the span
                // is built from prizeUrl with a square layout of 40dp converted to pixels.
                final String prizeImage = "[prizeImage]";
                builder.append(prizeImage);
                int giftImageSize = DisplayUtils.dpToPx(40f);
                builder.setSpan(new DraweeSpan.Builder(prizeUrl)
                                .setLayout(giftImageSize, giftImageSize)
                                .build()
                        , 0, builder.length()
                        , SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("");
            } catch (Exception ignore) {
            }
        }
        return builder;
    }

    /**
     * Builds the same image as buildPrizeImageSpan, followed by a quantity label. The two parts
     * are independent, so an empty URL with a positive count still yields the label alone.
     */
    public static SpannableStringBuilder buildPrizeItemSpan(String prizeUrl, long prizeCount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(prizeUrl)) {
            try {
                final String prizeImage = "[prizeImage]";
                builder.append(prizeImage);
                int giftImageSize = DisplayUtils.dpToPx(40f);
                builder.setSpan(new DraweeSpan.Builder(prizeUrl)
                                .setLayout(giftImageSize, giftImageSize)
                                .build()
                        , 0, builder.length()
                        , SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("");
            } catch (Exception ignore) {
            }
        }
        // A count of zero or less adds no label. For prizeCount 3 the label is "x3 " in white, and
        // its trailing space separates it from the next prize.
        if (prizeCount > 0) {
            int start = builder.length();
            builder.append("x" + prizeCount + " ");
            builder.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.white)), start, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

}
