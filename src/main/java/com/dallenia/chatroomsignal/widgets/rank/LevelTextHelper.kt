/*
 * Builds styled chat-line text: badges, icons and names go into a SpannableStringBuilder as
 * placeholder words such as "[level]" or "[gift]", and each placeholder is then covered by an
 * image span so it draws as a picture instead of its letters. The public level, join-room,
 * user-info and lottery getters differ only in the flags they pass to one private builder, which
 * lays out marks, level badge, medal icons, VIP icon, colored name and trailing room or lottery
 * text in a fixed order. Gift and lottery messages are built separately and attach clickable spans
 * that hand the sender's or a recipient's uid and UserInfo to a ClickListener. Game messages start
 * from a localized template and swap tokens in it for icons or values.
 */
package com.dallenia.chatroomsignal.widgets.rank

import android.graphics.Color
import android.text.BidiFormatter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.annotation.ColorInt
import app.user.info.UserManager
import app.util.DisplayUtils
import app.util.Logger
import app.context.AppContext
import app.user.UserPrefs
import com.zalrivo.model.pb.PushMsg
import com.zalrivo.model.pb.User.UserInfo
import com.common.data.AppViewModel
import com.dallenia.chatroomsignal.R
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeSpan

/**
 * Holds no state: every call makes a new builder, so results are never shared between calls.
 */
object LevelTextHelper {
    /**
     * Public entry for a row of tail-light icons; it adds nothing on top of the private builder
     * below.
     */
    fun getTaillightsString(taillights: List<String>): SpannableStringBuilder {
        return createSpannableString(taillights)
    }

    /**
     * Each non-empty URL becomes the text "[taillight]" covered by a 20dp DraweeSpan, followed by
     * a space, and empty entries are skipped. For ["a", "", "b"] the result is "[taillight]
     * [taillight] " carrying two spans; a null or empty list gives an empty builder.
     */
    private fun createSpannableString(taillights: List<String>? = null): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        try {
            if (taillights != null && taillights.isNotEmpty()) {
                taillights.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        // The start is taken before the append so the span covers exactly the
                        // placeholder and not the space added after it.
                        var start = spannableStringBuilder.length
                        spannableStringBuilder.append("[taillight]")
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at the span's end, like the
                        // following space, outside the image.
                        spannableStringBuilder.setSpan(
                            DraweeSpan.Builder(it)
                                .setLayout(DisplayUtils.dpToPx(20f), DisplayUtils.dpToPx(20f))
                                .build(),
                            start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.append(" ")
                    }
                }
            }
        } catch (e: Exception) {
            // An exception ends the loop, but the icons added before it stay in the returned
            // builder.
            Logger.logDefault("levelTextHelper error" + e.message)
        }
        return spannableStringBuilder
    }

    /**
     * 获取等级串
     */
    @JvmOverloads
    fun getLevelString(
        content: String,
        level: Int,
        hasVip: Boolean = false,
        markVipUrl: String = "",
        nameColor: Int = 0,
        medalUrl: String = "",
        show_mark: Boolean = false,
        join_room_mark: Boolean = false,
        join_room_style: Boolean = false,
        show_confence_mark: Boolean = false,
        medalIcons: List<String>? = null,
        leftMargin: Boolean = false
    ): SpannableStringBuilder {
        // Arguments are passed by position up to medalUrl, then by name: join_room_mark goes to
        // show_confence_mark (new-user mark), join_room_style to addMark (coin mark) and
        // show_confence_mark to vipshow_mark (mic mark). With joinRoomMark false, any of these
        // marks lands before the level badge.
        return createSpannableString(
            content,
            level,
            hasVip,
            markVipUrl,
            false,
            false,
            nameColor,
            medalUrl,
            show_mark = show_mark,
            show_confence_mark = join_room_mark,
            addMark = join_room_style,
            vipshow_mark = show_confence_mark,
            medalIcons = medalIcons,
            leftMargin = leftMargin
        )
    }

    /**
     * 进入房间 有特殊样式
     */
    @JvmOverloads
    fun getJoinRoomString(
        content: String,
        level: Int,
        hasVip: Boolean = false,
        markVipUrl: String = "",
        nameColor: Int = 0,
        medal: String = "",
        joinRoomColor: Int = AppContext.get().resources.getColor(R.color.color_white_p60, null),
        show_mark: Boolean = false,
        join_room_style: Boolean = false,
        show_confence_mark: Boolean = false,
        medalIcons: List<String>? = null
    ): SpannableStringBuilder {
        // joinRoomMark is true here, so the three marks go after the name and the localized join
        // text follows in joinRoomColor. show_mark feeds the new-user mark.
        return createSpannableString(
            content,
            level,
            hasVip,
            markVipUrl,
            true,
            false,
            nameColor,
            medal,
            roomColor = joinRoomColor,
            show_confence_mark = show_mark,
            addMark = join_room_style,
            vipshow_mark = show_confence_mark,
            medalIcons = medalIcons
        )
    }

    /**
     * 等级+vip
     */
    @JvmOverloads
    fun getCommonUserInfoString(
        content: String,
        level: Int,
        hasVip: Boolean = false,
        markVipUrl: String = "",
        nameColor: Int = 0,
        medalUrl: String = "",
    ): SpannableStringBuilder {
        // The ninth positional argument is addSpaceLeft, so the name gets the style_span_black
        // text appearance on top of any name color.
        return createSpannableString(
            content,
            level,
            hasVip,
            markVipUrl,
            false,
            false,
            nameColor,
            medalUrl,
            true
        )
    }

    /**
     * 抽奖文案
     */
    @JvmOverloads
    fun getLetteryString(
        content: String,
        level: Int,
        hasVip: Boolean = false,
        markVipUrl: String = "",
        nameColor: Int = 0,
        medal: String = ""
    ): SpannableStringBuilder {
        // The sixth positional argument is showLottery, so the lottery text is appended after the
        // name in the default room color.
        return createSpannableString(
            content, level, hasVip, markVipUrl, false, true, nameColor, medal
        )
    }

    /**
     * Builds, in this order: optional nine-space margin, host-only marks (unless joinRoomMark),
     * level badge, medal icons, VIP icon, the name, a space, then host-only marks plus join text
     * (if joinRoomMark) and lottery text (if showLottery). On an exception the text built so far
     * is returned.
     */
    private fun createSpannableString(
        content: String,
        level: Int,
        hasVip: Boolean = false,
        vipIconUrl: String = "",
        joinRoomMark: Boolean = false,
        showLottery: Boolean = false,
        nameColor: Int = 0,
        nobilityIcon: String = "",
        addSpaceLeft: Boolean = false,
        show_mark: Boolean = false,
        roomColor: Int = AppContext.get().resources.getColor(R.color.color_white_p60, null),
        show_confence_mark: Boolean = false,
        addMark: Boolean = false,
        vipshow_mark: Boolean = false,
        medalIcons: List<String>? = null,
        leftMargin: Boolean = false
    ): SpannableStringBuilder {
        // Newlines in the name are turned into spaces so the name cannot break the line.
        val msg = content.replace("\n".toRegex(), " ")
        // leftMargin starts the builder with nine spaces, which shifts every later span start by
        // nine.
        val spannableStringBuilder =
            SpannableStringBuilder(if (leftMargin) "         " else "")
        try {
            // The same three marks are written either here, before the level, or after the name
            // when joinRoomMark is set, never in both places. Each one also needs UserManager's
            // isMarkHost to be true for the current user.
            if (!joinRoomMark) {
                if (show_confence_mark && UserManager.getInstance().isMarkHost) {
                    var start = spannableStringBuilder.length
                    spannableStringBuilder.append("[newUser]")
                    spannableStringBuilder.setSpan(
                        CenterImageSpan(AppContext.get(), R.drawable.ic_new_user), start,
                        spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(" ")
                }
                if (addMark && UserManager.getInstance().isMarkHost) {
                    var start = spannableStringBuilder.length
                    spannableStringBuilder.append("[coinUser]")
                    spannableStringBuilder.setSpan(
                        CenterImageSpan(AppContext.get(), R.drawable.ic_special_coin_mark), start,
                        spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(" ")
                }
                if (vipshow_mark && UserManager.getInstance().isMarkHost) {
                    var start = spannableStringBuilder.length
                    spannableStringBuilder.append("[micUser]")
                    spannableStringBuilder.setSpan(
                        CenterImageSpan(AppContext.get(), R.drawable.ic_special_mic_mark), start,
                        spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(" ")
                }
            }
            // This start is reused by the later blocks; each of them resets it before appending
            // its own placeholder.
            var start = spannableStringBuilder.length
            // A negative level hides the badge; level 0 still shows "Lv.0".
            if (level >= 0) {
                spannableStringBuilder.append("[level]")
                // For level 12 the drawable is labelled "Lv.12" on the background
                // UserPrefs.getRankBackground(12) returns.
                val levelDrawable = LevelDrawable(
                    "Lv.$level",
                    UserPrefs.getRankBackground(level)
                )
                // Bounds are set from the drawable's own dWidth and dHeight because a drawable
                // starts with empty bounds, and the span draws it at whatever bounds it holds.
                levelDrawable.setBounds(0, 0, levelDrawable.dWidth, levelDrawable.dHeight)
                spannableStringBuilder.setSpan(
                    CenterAlignImageSpan(levelDrawable),
                    start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(" ")
            }
            // Medal icons follow the same pattern as tail lights: 20dp images, empty URLs skipped,
            // a space after each.
            if (medalIcons != null && medalIcons.isNotEmpty()) {
                medalIcons.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        start = spannableStringBuilder.length
                        spannableStringBuilder.append("[taillight]")
                        spannableStringBuilder.setSpan(
                            DraweeSpan.Builder(it)
                                .setLayout(DisplayUtils.dpToPx(20f), DisplayUtils.dpToPx(20f))
                                .build(),
                            start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.append(" ")
                    }
                }
            }
            // The VIP icon is drawn at 16dp, smaller than the 20dp medal icons.
            if (!TextUtils.isEmpty(vipIconUrl)) {
                start = spannableStringBuilder.length
                spannableStringBuilder.append("[v]")
                spannableStringBuilder.setSpan(
                    DraweeSpan.Builder(vipIconUrl)
                        .setLayout(DisplayUtils.dpToPx(16f), DisplayUtils.dpToPx(16f)).build(),
                    start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(" ")
            }
            // nameColorStart marks where the name begins so the color and appearance spans cover
            // only the name, not the icons before it or the space after it.
            val nameColorStart = spannableStringBuilder.length
            spannableStringBuilder.append(msg)
            // 0 means "no color": with nameColor 0 the name keeps the view's own text color.
            if (nameColor != 0) {
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(nameColor),
                    nameColorStart,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // addSpaceLeft only adds a text appearance to the name; it adds no spacing itself.
            if (addSpaceLeft) {
                spannableStringBuilder.setSpan(
                    TextAppearanceSpan(AppContext.get(), R.style.style_span_black),
                    nameColorStart,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // This space separates the name from the trailing marks or text and is added even when
            // nothing follows.
            spannableStringBuilder.append(" ")
            if (joinRoomMark) {
                if (show_confence_mark && UserManager.getInstance().isMarkHost) {
                    var start = spannableStringBuilder.length
                    spannableStringBuilder.append("[vipMark]")
                    spannableStringBuilder.setSpan(
                        CenterImageSpan(AppContext.get(), R.drawable.ic_new_user), start,
                        spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(" ")
                }
                if (addMark && UserManager.getInstance().isMarkHost) {
                    var start = spannableStringBuilder.length
                    spannableStringBuilder.append("[coinUser]")
                    spannableStringBuilder.setSpan(
                        CenterImageSpan(AppContext.get(), R.drawable.ic_special_coin_mark), start,
                        spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(" ")
                }
                if (vipshow_mark && UserManager.getInstance().isMarkHost) {
                    var start = spannableStringBuilder.length
                    spannableStringBuilder.append("[micUser]")
                    spannableStringBuilder.setSpan(
                        CenterImageSpan(AppContext.get(), R.drawable.ic_special_mic_mark), start,
                        spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(" ")
                }
                // The join text is colored roomColor, which defaults to the 60% white resource
                // color.
                start = spannableStringBuilder.length
                spannableStringBuilder.append(AppContext.get().getString(R.string.crs_join_in_room))
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(roomColor),
                    start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The lottery text reuses roomColor; with both flags set it comes after the join text.
            if (showLottery) {
                start = spannableStringBuilder.length
                spannableStringBuilder.append(AppContext.get().getString(R.string.crs_planet_exp_to))
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        roomColor
                    ), start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            // Only the message is logged; callers still get the partial text and cannot tell that
            // it failed.
            Logger.logDefault("levelTextHelper error" + e.message)
        }
        return spannableStringBuilder
    }

    /**
     * Builds "name Lv-badge [medal] text [gift] xN" for a lottery line. The name is clickable and
     * long-pressable and passes fromUserInfo.uid with fromUserInfo to clickListener; fromName is
     * only the displayed text.
     */
    @JvmOverloads
    fun getLotteryMessage(
        giftUrl: String,
        amount: Long,
        fromName: String,
        fromUserInfo: UserInfo,
        nameColor: Int,
        clickListener: ClickListener,
        textColor: Int = AppContext.get().resources.getColor(R.color.color_white_p60, null),
        autorColor: Int = Color.WHITE
    ): SpannableStringBuilder {
        val msg = fromName.replace("\n".toRegex(), " ")
        val spannableStringBuilder =
            SpannableStringBuilder(msg)
        // One span object handles both tap and long press for the sender's name.
        val clickableSpan = object : CustomLongClickSpan() {
            override fun onClick(widget: View) {
                clickListener.click(fromUserInfo.uid, fromUserInfo)
            }

            override fun onLongPress(view: View) {
                clickListener.onLongClick(fromUserInfo.uid, fromUserInfo)
            }
        }
        // The span is set before anything else is appended, so it covers only the name;
        // EXCLUSIVE_EXCLUSIVE keeps later text outside it.
        spannableStringBuilder.setSpan(
            clickableSpan,
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // As in the main builder, nameColor 0 leaves the name uncolored.
        if (nameColor != 0) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(nameColor),
                0,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spannableStringBuilder.append(" ")
        var start = spannableStringBuilder.length
        spannableStringBuilder.append("[level]")
        // The level comes from fromUserInfo rather than a parameter, and the badge is shown for
        // every value, negative ones included.
        val lv = fromUserInfo.level.level
        val levelDrawable = LevelDrawable(
            "Lv.$lv",
            UserPrefs.getRankBackground(lv)
        )
        levelDrawable.setBounds(0, 0, levelDrawable.dWidth, levelDrawable.dHeight)
        spannableStringBuilder.setSpan(
            CenterAlignImageSpan(levelDrawable),
            start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(" ")
        // The medal URL is empty unless the user has both a nobility entry and nobility info
        // inside it.
        val url: String = if (fromUserInfo.hasUserNobility()) {
            val nobility = fromUserInfo.userNobility
            if (nobility.hasNobilityInfo()) nobility.nobilityInfo.nobilityMedal else ""
        } else {
            ""
        }
        if (!TextUtils.isEmpty(url)) {
            start = spannableStringBuilder.length
            spannableStringBuilder.append("[medal]")
            // If building the span throws, the error is swallowed and "[medal]" stays in the text
            // as plain letters.
            try {
                spannableStringBuilder.setSpan(
                    DraweeSpan.Builder(url)
                        .setLayout(DisplayUtils.dpToPx(26f), DisplayUtils.dpToPx(26f)).build(),
                    start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
            }
            spannableStringBuilder.append(" ")
        }
        start = spannableStringBuilder.length
        // This text always appears and is colored textColor, which defaults to the 60% white
        // resource color.
        spannableStringBuilder.append(AppContext.get().getString(R.string.crs_planet_exp_to))
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                textColor
            ), start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The gift image is 30dp; like the medal, a failed span leaves "[gift]" visible as text.
        if (!TextUtils.isEmpty(giftUrl)) {
            start = spannableStringBuilder.length
            spannableStringBuilder.append("[gift]")
            try {
                spannableStringBuilder.setSpan(
                    DraweeSpan.Builder(giftUrl)
                        .setLayout(DisplayUtils.dpToPx(30f), DisplayUtils.dpToPx(30f)).build(),
                    start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {

            }
            spannableStringBuilder.append(" ")
        }
        // Only counts above 1 are shown, e.g. 3 becomes "x3" in autorColor at 1.2 times the text
        // size; 1, 0 or negative show nothing.
        if (amount > 1) {
            start = spannableStringBuilder.length
            spannableStringBuilder.append("x$amount")
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(autorColor),
                start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                RelativeSizeSpan(1.2f), start,
                spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    /**
     * Builds a gift line: medal, clickable sender name, "send to" text, comma-separated clickable
     * recipient names, the gift image and count. When the current user is a recipient, it adds
     * padding, line breaks and a return-gift button.
     */
    @JvmOverloads
    fun getGiftMessage(
        giftUrl: String,
        amount: Long,
        fromUid: Long,
        fromName: String,
        fromUserInfo: UserInfo,
        toUids: List<Long>,
        toNames: List<String>,
        targetUserInfos: List<UserInfo>,
        clickListener: ClickListener,
        @ColorInt otherNameColor: Int =
            AppContext.get().resources.getColor(R.color.color_white_p60, null),
        textColor: Int = Color.WHITE
    ): CharSequence {
        val msg = fromName.replace("\n".toRegex(), " ")
        val spannableStringBuilder =
            SpannableStringBuilder()
        // Right-to-left handling turns on when the app language string contains "ar"; this drives
        // the bidi wrapping, the count format and the button background and width.
        val isRtl = AppViewModel.language.contains("ar")

        // Same medal rule as the lottery message: empty unless both nobility and nobility info are
        // present.
        val url = if (fromUserInfo.hasUserNobility() && fromUserInfo.userNobility.hasNobilityInfo())
            fromUserInfo.userNobility.nobilityInfo.nobilityMedal
        else ""
        if (!TextUtils.isEmpty(url)) {
            val start = spannableStringBuilder.length
            spannableStringBuilder.append("[medal]")
            try {
                spannableStringBuilder.setSpan(
                    DraweeSpan.Builder(url)
                        .setLayout(DisplayUtils.dpToPx(26F), DisplayUtils.dpToPx(26F)).build(),
                    start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
            }
            spannableStringBuilder.append(" ")
        }

        // The name is appended after the medal, so the medal comes first in reading order.
        spannableStringBuilder.append(msg)
        spannableStringBuilder.append(" ")
        val clickableSpan = object : CustomLongClickSpan() {
            override fun onClick(widget: View) {
                clickListener.click(fromUid, fromUserInfo)
            }

            override fun onLongPress(view: View) {
                clickListener.onLongClick(fromUid, fromUserInfo)
            }
        }
        // This span starts at 0, so tapping the medal or the space after the name also reports the
        // sender.
        spannableStringBuilder.setSpan(
            clickableSpan,
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The " send to " text is wrapped with bidi marks so it keeps its direction next to names
        // written in the other direction.
        val toString = BidiFormatter.getInstance(isRtl).unicodeWrap(" " + AppContext.get().getString(R.string.crs_send_to) + " ", TextDirectionHeuristics.ANYRTL_LTR)
        val ssToX = SpannableString(toString)
        ssToX.setSpan(
            ForegroundColorSpan(textColor),
            0,
            toString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(ssToX)
        // The loop runs over targetUserInfos but indexes toNames and toUids by the same i, so both
        // lists need at least as many entries as targetUserInfos or an index exception is thrown.
        val lastIndex = targetUserInfos.size - 1
        for (i in 0..lastIndex) {
            val name = toNames[i]
            // A recipient with an empty name is skipped completely, comma included.
            if (!TextUtils.isEmpty(name)) {
                // Each nickname is bidi-wrapped on its own so a name in one script does not
                // reorder the text around it.
                val nickNameAr = BidiFormatter.getInstance(isRtl).unicodeWrap(
                    name.replace("\n".toRegex(), " ")
                )
                val uid = toUids[i]
                val userInfo: UserInfo = targetUserInfos[i]
                val ssNick = SpannableString(nickNameAr)
                val clickSpan = object : CustomLongClickSpan() {
                    override fun onClick(widget: View) {
                        clickListener.click(uid, userInfo)
                    }

                    override fun onLongPress(view: View) {
                        clickListener.onLongClick(uid, userInfo)
                    }

                    // Overriding updateDrawState without calling the parent means only the color
                    // is set here, so whatever the parent would add to the paint is skipped.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = otherNameColor
                    }
                }
                ssNick.setSpan(
                    clickSpan,
                    0,
                    nickNameAr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(ssNick)
                // The comma depends on the index, not on whether later names are empty, so if the
                // last name is empty the line can end with a comma.
                if (i < targetUserInfos.size - 1) {
                    val pre = SpannableString(",")
                    pre.setSpan(
                        ForegroundColorSpan(otherNameColor),
                        0,
                        pre.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(pre)
                }
            }
        }
        spannableStringBuilder.append(" ")
        // The current user counts as a recipient if any entry in toUids matches UserManager's user
        // id.
        val isSelf = toUids.any { UserManager.getInstance().userId == it }
        if (isSelf) {
            // Padding is three spaces plus one per gift when amount > 1, e.g. amount 4 gives seven
            // spaces, then a line break moves the gift image onto its own line.
            var paddingSb = SpannableStringBuilder()
            val paddingStr = "   "
            paddingSb.append(paddingStr)
            if (amount > 1) {
                for (i in 0 until amount) {
                    paddingSb.append(" ")
                }
            }

            spannableStringBuilder.append(paddingSb.toString())
            spannableStringBuilder.append("\n")
        }

        if (!TextUtils.isEmpty(giftUrl)) {
            val start = spannableStringBuilder.length
            spannableStringBuilder.append("[gift]")
            try {
                spannableStringBuilder.setSpan(
                    DraweeSpan.Builder(giftUrl)
                        .setLayout(DisplayUtils.dpToPx(30f), DisplayUtils.dpToPx(30f)).build(),
                    start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
            }
            spannableStringBuilder.append(" ")
        }
        if (amount > 1) {
            val start = spannableStringBuilder.length
            // Right-to-left puts the count before the "x", e.g. "5x" rather than "x5".
            val amountStr = if (isRtl) "$amount" + "x" else "x$amount"
            spannableStringBuilder.append(amountStr)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(textColor),
                start, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                RelativeSizeSpan(1.2f), start,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Only a recipient who is the current user gets the return-gift button, on a new line
        // after a leading space.
        if (isSelf) {
            spannableStringBuilder.append("\n")
            spannableStringBuilder.append(" ")
            val start = spannableStringBuilder.length
            spannableStringBuilder.append("[send]")
            val res =
                if (isRtl) R.drawable.ic_gift_return_back_bg_ar else R.drawable.ic_gift_return_back_bg
            // The button is a LevelDrawable labelled with the voiceroom_giftreturn_button string
            // on the RTL or LTR background picked just above.
            val drawable = LevelDrawable(
                AppContext.get().getString(R.string.voiceroom_giftreturn_button),
                res,
                20f,
                12f,
                50
            )
            // In right-to-left mode the bounds are 50px wider than the drawable's own width.
            if (isRtl) {
                drawable.setBounds(0, 0, drawable.dWidth + 50, drawable.dHeight)
            } else {
                drawable.setBounds(0, 0, drawable.dWidth, drawable.dHeight)
            }
            spannableStringBuilder.setSpan(
                CenterAlignImageSpan(drawable),
                start,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Four trailing spaces follow the button.
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(" ")
        }
        return spannableStringBuilder
    }

    /**
     * msgType picks the template: 1 options, 2 win, 3 bet, 4 not enough money; any other type
     * returns an empty builder at once.
     */
    fun getGameBetMessage(gamePushMsg: PushMsg.RoomGameMessage): SpannableStringBuilder {
        var template = when (gamePushMsg.msgType) {
            1 -> AppContext.get().getString(R.string.game_det_option_template)
            2 -> AppContext.get().getString(R.string.game_win_template)
            3 -> AppContext.get().getString(R.string.game_det_template)
            4 -> AppContext.get().getString(R.string.game_no_money)
            else -> ""
        }

        if (template.isEmpty()) {
            return SpannableStringBuilder()
        }
        // Only the first step swaps in the nickname; tokens such as "[icon]", "[option]" and
        // "[coins]" stay in the text and are covered by image spans below.
        template = template.replace("[nickname]", gamePushMsg.nickname)
        val spannableStringBuilder =
            SpannableStringBuilder(template)
        try {
            // Type 4 only replaces "[icon]" and returns early, so no coins icon or amount is
            // added. If the template has no "[icon]", indexOf gives -1, setSpan throws, and the
            // catch below logs it and returns the plain text.
            if (gamePushMsg.msgType == 4) {
                spannableStringBuilder.setSpan(
                    ImageSpan(AppContext.get(), R.drawable.ic_red_comment),
                    spannableStringBuilder.indexOf("[icon]"),
                    spannableStringBuilder.indexOf("[icon]") + "[icon]".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spannableStringBuilder
            }
            // Option icons are only placed when the message has a non-empty icon list.
            if (gamePushMsg.getSelectIconList() != null && gamePushMsg.getSelectIconList()
                    .isNotEmpty()
            ) {
                var start = 0
                val size = DisplayUtils.dpToPx(16f)
                gamePushMsg.getSelectIconList().forEach {
                    // each icon takes the last "[option]"; another one is inserted after it for the next icon
                    val optionStart = spannableStringBuilder.lastIndexOf("[option]")
                    val optionEnd = optionStart + "[option]".length
                    spannableStringBuilder.setSpan(
                        DraweeSpan.Builder(it)
                            .setLayout(size, size).build(),
                        optionStart,
                        optionEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // A new "[option]" is inserted after every icon except the last. With three
                    // icons, the first covers the template's token, the second takes the inserted
                    // copy (now the last one) and the third takes the next, giving
                    // "[option][option][option]". EXCLUSIVE_EXCLUSIVE keeps each insert outside
                    // the span before it.
                    if (start < gamePushMsg.getSelectIconList().size - 1) {
                        spannableStringBuilder.insert(
                            optionEnd,
                            "[option]"
                        )
                    }
                    start++
                }
            }

            // If the template has no "[coins]", this throws and skips the amount below; the text
            // built so far is still returned.
            spannableStringBuilder.setSpan(
                ImageSpan(AppContext.get(), R.drawable.gold_small),
                spannableStringBuilder.indexOf("[coins]"),
                spannableStringBuilder.indexOf("[coins]") + "[coins]".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The amount goes after the coins icon at the end of the text, not in place of a
            // token.
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append("${gamePushMsg.amount}")
        } catch (e: Exception) {
            Logger.logDefault("levelTextHelper error" + e.message)
        }
        return spannableStringBuilder
    }

    /**
     * Fills the game name and amount into the win template, then covers "[coins]" with the small
     * gold icon. A missing "[coins]" is logged and the text is returned without the icon.
     */
    fun getGameWinMessage(gamePushMsg: PushMsg.RoomHallGameWinMessage): SpannableStringBuilder {
        var template = AppContext.get().getString(R.string.game_win_msg)
        template = template.replace("[game]", gamePushMsg.gName)
        template = template.replace("[amount]", "${gamePushMsg.amount}")
        val spannableStringBuilder =
            SpannableStringBuilder(template)
        try {
            spannableStringBuilder.setSpan(
                ImageSpan(AppContext.get(), R.drawable.gold_small),
                spannableStringBuilder.indexOf("[coins]"),
                spannableStringBuilder.indexOf("[coins]") + "[coins]".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            Logger.logDefault("levelTextHelper error" + e.message)
        }
        return spannableStringBuilder
    }

    /**
     * Receives taps and long presses on sender and recipient names, with the uid and UserInfo the
     * span was built with.
     */
    interface ClickListener {
        fun click(uid: Long, userInfo: UserInfo)
        fun onLongClick(uid: Long, userInfo: UserInfo)
    }
}
