/*
 * Static helpers for family screens. They format string resources from the application context,
 * with optional bidi wrapping for right-to-left locales. They also map a member role to its badge
 * icon or display name, and parse a tag JSON string into a FamilyBean.Tag.
 */
package app.family.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;

import com.zalrivo.model.pb.Constant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.dallenia.chatroom.bean.FamilyBean;
import com.dallenia.star.R;

import app.locale.LocaleManager;

public class FamilyUtils {

    // Wraps the formatted text so its direction stays correct in RTL layouts
    public static String getLocalizedString(int resId,String value) {
        String string = AppUtils.getApp().getString(resId,value);
        // The formatter's base direction is RTL when LocaleManager reports Arabic. ANYRTL_LTR
        // treats the text as RTL if it contains any strong RTL character, otherwise as LTR.
        return BidiFormatter.getInstance(LocaleManager.isArabic(AppUtils.getApp()))
            .unicodeWrap(string, TextDirectionHeuristics.ANYRTL_LTR);
    }

    /**
     * Same wrapping as getLocalizedString, for resources with two format arguments.
     */
    public static String getFormattedLocalizedString(int resId, String value0, String value1) {
        String string = AppUtils.getApp().getString(resId, value0, value1);
        return BidiFormatter.getInstance(LocaleManager.isArabic(AppUtils.getApp()))
            .unicodeWrap(string, TextDirectionHeuristics.ANYRTL_LTR);
    }

    /**
     * Plain formatting with no bidi wrapping.
     */
    public static String getAppString(int resId,String value) {
        return AppUtils.getApp().getString(resId,value);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable getRoleIcon(Context context, Constant.FamilyMembersRole role){
        switch (role) {
            case CHIEF:
                return context.getDrawable(R.drawable.ic_president);
            case VICE_CHIEF:
                return context.getDrawable(R.drawable.ic_vice);
            case HOST:
                return context.getDrawable(R.drawable.ic_host);
            case MANAGER:
                return context.getDrawable(R.drawable.ic_guanli);
        }
        return null;
    }

    /**
     * Unlisted roles give an empty string rather than null.
     */
    public static String getRoleName(Context context, Constant.FamilyMembersRole role){
        switch (role) {
            case CHIEF:
                return context.getString(R.string.family_president);
            case VICE_CHIEF:
                return context.getString(R.string.family_vice);
            case HOST:
                return context.getString(R.string.family_host);
            case MANAGER:
                return context.getString(R.string.family_manager);
            case ORDINARY:
                return context.getString(R.string.family_common);
        }
        return "";
    }

    /**
     * Expects a JSON object with string fields "url" and "urlbg". Any failure is swallowed. Input
     * that is not an object returns an empty Tag. A missing "url" throws before either field is
     * set, while a missing "urlbg" still leaves tagUrl filled.
     */
    public static FamilyBean.Tag parseTag(String tagGroup){
        FamilyBean.Tag tag = new FamilyBean.Tag();
        JsonParser parser = new JsonParser(); //创建JSON解析器
        try {
            JsonElement element = parser.parse(tagGroup);  //创建JsonElement
            if (element.isJsonObject()) {
                JsonObject obj = element.getAsJsonObject(); //得到JsonObject
                tag.tagUrl = obj.get("url").getAsString();
                tag.bgUrl = obj.get("urlbg").getAsString();
            }
        }catch (Exception e){
        }
        return tag;
    }
}
