/*
 * Turns templates containing bracketed placeholders such as [user], [room], [gift] and [price]
 * into marquee and nobility text. createMarqueeText picks one builder by the message's runtime
 * type. Each builder reached from it returns a pair: a SpannableString whose characters still hold
 * the placeholders, with a ReplaceSpan laid over each one, and a plain String in which the same
 * placeholders are replaced by their values. In the template builders, each placeholder is handled
 * in its own try block. A missing token or value skips only that step, and the remaining
 * placeholders are still processed. Clickable name spans post the user object to the default
 * EventBus. The nobility helpers at the end return only the spanned form.
 */
package com.dallenia.chatroomsignal.widgets.rank

import android.text.BidiFormatter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.dallenia.chatroomsignal.R
import com.dallenia.chatroomsignal.model.marquee.GiftBoxMarqueeMessage
import com.dallenia.chatroomsignal.model.marquee.GiftMarqueeMessage
import com.dallenia.chatroomsignal.model.marquee.MagicBoxMarqueeMessage
import com.dallenia.chatroomsignal.model.marquee.MarqueeMessage
import com.dallenia.chatroomsignal.model.marquee.NobilityMarqueeMessage
import com.dallenia.chatroomsignal.model.marquee.PlanetExplorationMarqueeMessage
import com.dallenia.chatroomsignal.model.marquee.SimpleCommonLinkMarqueeMessage
import com.dallenia.chatroomsignal.model.marquee.TreasureMarqueeMessage
import app.context.AppContext
import app.locale.LocaleManager
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Holds no fields. Every call builds new text objects from its arguments, plus the app context and
 * locale where a builder reads them, so calls may run in any order.
 */
object ReplaceTextHelper {

    @JvmStatic
    fun createMarqueeText(message: MarqueeMessage): Pair<SpannableString, String>? {
        return when (message) {
            is GiftMarqueeMessage -> {
                createGiftMarqueeText(message)
            }
            is NobilityMarqueeMessage -> {
                createNobilityMarqueeText(message)
            }
            is MagicBoxMarqueeMessage -> {
                createSendMagicBoxMarqueeText(message)
            }
            is GiftBoxMarqueeMessage -> {
                createGiftBoxMarqueeText(message)
            }
            is TreasureMarqueeMessage -> {
                createTreasureMarqueeMessage(message)
            }
            is PlanetExplorationMarqueeMessage -> {
                // PlanetExplorationMarqueeMessage is routed to createLuckyGiftMarqueeText.
                // createPlanetExplorationMarqueeText is not called from this dispatch.
                createLuckyGiftMarqueeText(message)
            }
            is SimpleCommonLinkMarqueeMessage -> {
                createCommonLinkMarqueeText(message)
            }
            else -> null
        }
    }

    /**
     * 宝箱跑马灯
     */
    private fun createSendMagicBoxMarqueeText(marqueeMessage: MagicBoxMarqueeMessage): Pair<SpannableString, String> {
        // Builds the text that replaces [prize]. Each prize becomes " [name]x<count> ", so prizes
        // Rose with count 2 and Car with count 1 give " [Rose]x2  [Car]x1 ". An empty list gives
        // "". The bracketed names are kept on purpose so that the final loop can find them and
        // span them.
        val prizeSb = StringBuilder()
        if (!marqueeMessage.prize.isEmpty()) {
            marqueeMessage.prize.forEach {
                prizeSb.append(" ")
                prizeSb.append("[" + it.giftName + "]")
                prizeSb.append("x")
                prizeSb.append(it.giftCount)
                prizeSb.append(" ")
            }
        }
        // [iconUrl] becomes two spaces in both outputs. [prize] is expanded before the
        // SpannableString is created, so the gift-name tokens become part of the text that the
        // later indexOf calls search.
        val msg = marqueeMessage.template.replace(
            "[iconUrl]", "  "
        ).replace(
            "[prize]", prizeSb.toString()
        )

        // The characters of this SpannableString never change afterwards; spans are only layered
        // on top. Every later indexOf therefore sees the original placeholder offsets, whichever
        // earlier blocks succeeded or failed.
        val ssb = SpannableString(msg)

        // tem starts with the same text, and each placeholder in it is swapped for its value one
        // step at a time. Its offsets drift away from those in ssb as values of other lengths are
        // inserted.
        var tem = ssb.toString()

        try {
            // Line breaks in the nickname become spaces, so the inserted value contains no
            // newline.
            val u = marqueeMessage.user.nickname.replace(Regex("\n"), " ")
            // indexOf returns -1 when the template has no [user]. setSpan then throws on the
            // negative start, and the catch skips both the span and the plain replacement. Only
            // the first [user] gets a span, while replace below substitutes every occurrence.
            val start = ssb.indexOf("[user]")
            val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
            // A tap posts the message's user object itself to the default EventBus. Any subscriber
            // registered for that type receives it.
            replaceSpan.setOnClickListener { _, _ ->
                EventBus.getDefault().post(marqueeMessage.user)
            }
            ssb.setSpan(
                replaceSpan, start, start + "[user]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[user]", u)
        } catch (e: java.lang.Exception) {

        }
        // The span is built from the nullable room name. The plain replacement needs roomInfo to
        // be non-null: when it is null, !! throws, and tem keeps [room].
        try {
            val start = ssb.indexOf("[room]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, marqueeMessage.roomInfo?.name),
                start,
                start + "[room]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val u = marqueeMessage.roomInfo!!.name
            tem = tem.replace("[room]", u)
        } catch (e: java.lang.Exception) {

        }
        try {
            // The count is turned into a string for the span and again for the plain text. It is
            // shown in white, unlike the coloured names.
            val start = ssb.indexOf("[openCount]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_white, marqueeMessage.openCount.toString()),
                start,
                start + "[openCount]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[openCount]", marqueeMessage.openCount.toString())
        } catch (e: Exception) {

        }
        try {
            // Only the first [boxName] is spanned, but every [boxName] in tem is replaced by the
            // box name.
            val start = ssb.indexOf("[boxName]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFD231, marqueeMessage.boxName),
                start,
                start + "[boxName]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[boxName]", marqueeMessage.boxName)
        } catch (e: Exception) {

        }
        // Spans each "[giftName]" token that prizeSb inserted. An exception in any iteration, such
        // as a token that cannot be found, leaves the whole loop, so later prizes get neither a
        // span nor a plain replacement. Two prizes with the same name both land on the first
        // match. The first replace call already swaps every copy of that token in tem.
        try {
            marqueeMessage.prize.forEach {
                val p = "[" + it.giftName + "]"
                val start = ssb.indexOf(p)
                ssb.setSpan(
                    ReplaceSpan(R.color.color_FFD231, it.giftName),
                    start,
                    start + p.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tem = tem.replace(p, it.giftName)
            }

        } catch (e: Exception) {

        }
        // Both halves are returned even if every try failed. In that case ssb has no spans, and
        // tem equals the template after [iconUrl] and [prize] were expanded.
        return Pair(ssb, tem)
    }

    /**
     * 礼物跑马灯
     */
    private fun createGiftMarqueeText(marqueeMessage: GiftMarqueeMessage): Pair<SpannableString, String> {
        // Follows the same pattern as the magic-box builder but has no prize list. It handles
        // [user], [room], [targetUser], [price] and [gift], and [iconUrl] becomes two spaces.
        val msg = marqueeMessage.template.replace(
            "[iconUrl]", "  "
        )

        val ssb = SpannableString(msg)

        var tem = ssb.toString()

        try {
            val u = marqueeMessage.user.nickname.replace(Regex("\n"), " ")
            val start = ssb.indexOf("[user]")
            val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
            replaceSpan.setOnClickListener { _, _ ->
                EventBus.getDefault().post(marqueeMessage.user)
            }
            ssb.setSpan(
                replaceSpan, start, start + "[user]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[user]", u)
        } catch (e: java.lang.Exception) {

        }
        try {
            val start = ssb.indexOf("[room]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, marqueeMessage.roomInfo?.name),
                start,
                start + "[room]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val u = marqueeMessage.roomInfo!!.name
            tem = tem.replace("[room]", u)
        } catch (e: java.lang.Exception) {

        }
        try {
            // The receiving user gets a clickable span of its own, which posts targetUser instead
            // of user to the EventBus.
            val u = marqueeMessage.targetUser.nickname.replace(Regex("\n"), " ")
            val start = ssb.indexOf("[targetUser]")
            val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
            replaceSpan.setOnClickListener { _, _ ->
                EventBus.getDefault().post(marqueeMessage.targetUser)
            }
            ssb.setSpan(
                replaceSpan, start, start + "[targetUser]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[targetUser]", u)
        } catch (e: Exception) {

        }
        try {

            // The price comes from giftInfo.realPrice, and its string form is used for both the
            // span and the plain text.
            val u = marqueeMessage.giftInfo.realPrice.toString()
            val start = ssb.indexOf("[price]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, marqueeMessage.giftInfo.realPrice.toString()),
                start,
                start + "[price]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[price]", u)
        } catch (e: java.lang.Exception) {

        }

        try {

            // The gift name comes from giftInfo.name. A missing [gift] token leaves the text
            // unchanged in both outputs.
            val u = marqueeMessage.giftInfo.name
            val start = ssb.indexOf("[gift]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, marqueeMessage.giftInfo.name),
                start,
                start + "[gift]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[gift]", u)
        } catch (e: java.lang.Exception) {

        }

        return Pair(ssb, tem)
    }

    /**
     * 幸运礼物跑马灯
     */
    private fun createLuckyGiftMarqueeText(marqueeMessage: PlanetExplorationMarqueeMessage): Pair<SpannableString, String> {
        // msg and template refer to the same string, and only prizeTem is edited. The placeholders
        // handled are [user], [gift] from prizeInfo.giftName, [room] and the message's own price.
        val template = marqueeMessage.template
        val msg = template
        var prizeTem = template
        if (msg.contains("[iconUrl]")) {
            // This removes the placeholder from the plain text wherever it appears. The spannable
            // msg keeps "[iconUrl]" as is, unlike the other builders, which turn it into two spaces.
            prizeTem = prizeTem.replace("[iconUrl]", "")
        }
        // Spans index into the untouched template. prizeTem is shifted by the removal above, so
        // the two halves of the result do not share offsets.
        val ssb = SpannableString(msg)

        // run gives the catch a label to return to. return@run leaves only this block, so [gift],
        // [room] and [price] are still processed afterwards.
        run {
            try {
                val u = marqueeMessage.user.nickname.replace(Regex("\n"), " ")
                val start = ssb.indexOf("[user]")
                val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
                replaceSpan.setOnClickListener { _, _ ->
                    EventBus.getDefault().post(marqueeMessage.user)
                }
                ssb.setSpan(
                    replaceSpan, start, start + "[user]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                prizeTem = prizeTem.replace("[user]", u)
            } catch (e: java.lang.Exception) {
                return@run
            }
        }

        try {
            // The gift name comes from prizeInfo, not from a giftInfo field as in the gift
            // builder.
            val u = marqueeMessage.prizeInfo.giftName
            val start = ssb.indexOf("[gift]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, u),
                start,
                start + "[gift]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            prizeTem = prizeTem.replace("[gift]", u)
        } catch (e: java.lang.Exception) {

        }

        // [room] is processed only when the template contains it and roomInfo is non-null. With a
        // null roomInfo, no span is set, and prizeTem keeps the literal [room].
        if (template.contains("[room]")) {
            try {
                val start = ssb.indexOf("[room]")
                marqueeMessage.roomInfo?.let {
                    ssb.setSpan(
                        ReplaceSpan(R.color.color_FFDD52, it.name.toString()),
                        start,
                        start + "[room]".length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    prizeTem = prizeTem.replace("[room]", it.name.toString())
                }

            } catch (e: java.lang.Exception) {
            }
        }

        try {
            // The price is turned into a string twice, once for the plain text and once inside the
            // span. Both copies read the same field.
            val u = marqueeMessage.price.toString()
            val start = ssb.indexOf("[price]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, marqueeMessage.price.toString()),
                start,
                start + "[price]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            prizeTem = prizeTem.replace("[price]", u)
        } catch (e: java.lang.Exception) {

        }

        // The second element is prizeTem, the text with [iconUrl] removed. It is not aligned with
        // the offsets of ssb.
        return Pair(ssb, prizeTem)
    }

    /**
     * 贵族跑马灯
     */
    private fun createNobilityMarqueeText(marqueeMessage: NobilityMarqueeMessage): Pair<SpannableString, String> {
        val msg = marqueeMessage.template.replace(
            "[iconUrl]", "  "
        )

        val ssb = SpannableString(msg)

        var tem = ssb.toString()

        try {
            val u = marqueeMessage.user.nickname.replace(Regex("\n"), " ")
            val start = ssb.indexOf("[user]")
            val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
            replaceSpan.setOnClickListener { _, _ ->
                EventBus.getDefault().post(marqueeMessage.user)
            }
            ssb.setSpan(
                replaceSpan, start, start + "[user]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[user]", u)
        } catch (e: java.lang.Exception) {

        }

        try {
            val start = ssb.indexOf("[room]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, marqueeMessage.roomInfo?.name),
                start,
                start + "[room]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val u = marqueeMessage.roomInfo!!.name
            tem = tem.replace("[room]", u)
        } catch (e: java.lang.Exception) {

        }

        try {
            val u = marqueeMessage.nobilityInfo.nobilityName
            val start = ssb.indexOf("[nobility]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FEF228, marqueeMessage.nobilityInfo.nobilityName),
                start,
                start + "[nobility]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[nobility]", u)
        } catch (e: java.lang.Exception) {

        }

        return Pair(ssb, tem)
    }

    /**
     * 礼物盒拆箱跑马灯
     */
    private fun createGiftBoxMarqueeText(marqueeMessage: GiftBoxMarqueeMessage): Pair<SpannableString, String> {
        val prizeSb = StringBuilder()
        if (!marqueeMessage.prize.isEmpty()) {
            marqueeMessage.prize.forEach {
                prizeSb.append(" ")
                prizeSb.append("[" + it.giftName + "]")
                prizeSb.append("x")
                prizeSb.append(it.giftCount)
                prizeSb.append(" ")
            }
        }
        val msg = marqueeMessage.template.replace(
            "[iconUrl]", "  "
        ).replace(
            "[prize]", prizeSb.toString()
        )

        val ssb = SpannableString(msg)

        var tem = ssb.toString()

        try {
            val u = marqueeMessage.user.nickname.replace(Regex("\n"), " ")
            val start = ssb.indexOf("[user]")
            val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
            replaceSpan.setOnClickListener { _, _ ->
                EventBus.getDefault().post(marqueeMessage.user)
            }
            ssb.setSpan(
                replaceSpan, start, start + "[user]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[user]", u)
        } catch (e: java.lang.Exception) {

        }

        try {
            val u = marqueeMessage.targetUser.nickname.replace(Regex("\n"), " ")
            val start = ssb.indexOf("[targetUser]")
            val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
            replaceSpan.setOnClickListener { _, _ ->
                EventBus.getDefault().post(marqueeMessage.targetUser)
            }
            ssb.setSpan(
                replaceSpan, start, start + "[targetUser]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[targetUser]", u)
        } catch (e: Exception) {

        }

        try {
            val start = ssb.indexOf("[room]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, marqueeMessage.roomInfo?.name),
                start,
                start + "[room]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val u = marqueeMessage.roomInfo!!.name
            tem = tem.replace("[room]", u)
        } catch (e: java.lang.Exception) {

        }
        try {
            val start = ssb.indexOf("[openCount]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_white, marqueeMessage.openCount.toString()),
                start,
                start + "[openCount]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[openCount]", marqueeMessage.openCount.toString())
        } catch (e: java.lang.Exception) {

        }
        try {
            val start = ssb.indexOf("[boxName]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFD231, marqueeMessage.boxName),
                start,
                start + "[boxName]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[boxName]", marqueeMessage.boxName)
        } catch (e: java.lang.Exception) {

        }
        try {
            marqueeMessage.prize.forEach {
                val p = "[" + it.giftName + "]"
                val start = ssb.indexOf(p)
                ssb.setSpan(
                    ReplaceSpan(R.color.color_FFD231, it.giftName),
                    start,
                    start + p.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tem = tem.replace(p, it.giftName)
            }

        } catch (e: Exception) {

        }
        return Pair(ssb, tem)
    }

    /**
     * 抽奖宝箱跑马灯
     */
    private fun createTreasureMarqueeMessage(marqueeMessage: TreasureMarqueeMessage): Pair<SpannableString, String> {
        val prizeSb = StringBuilder()
        if (!marqueeMessage.prize.isEmpty()) {
            marqueeMessage.prize.forEach {
                prizeSb.append(" ")
                prizeSb.append("[" + it.giftName + "]")
                prizeSb.append("x")
                prizeSb.append(it.giftCount)
                prizeSb.append(" ")
            }
        }
        val msg = marqueeMessage.template.replace(
            "[iconUrl]", "  "
        ).replace(
            "[prize]", prizeSb.toString()
        )

        val ssb = SpannableString(msg)

        var tem = ssb.toString()

        try {
            val u = marqueeMessage.user.nickname.replace(Regex("\n"), " ")
            val start = ssb.indexOf("[user]")
            val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
            replaceSpan.setOnClickListener { _, _ ->
                EventBus.getDefault().post(marqueeMessage.user)
            }
            ssb.setSpan(
                replaceSpan, start, start + "[user]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[user]", u)
        } catch (e: java.lang.Exception) {

        }
        try {
            val start = ssb.indexOf("[room]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFDD52, marqueeMessage.roomInfo?.name),
                start,
                start + "[room]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val u = marqueeMessage.roomInfo!!.name
            tem = tem.replace("[room]", u)
        } catch (e: Exception) {

        }

        try {
            val start = ssb.indexOf("[openCount]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_white, marqueeMessage.openCount.toString()),
                start,
                start + "[openCount]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[openCount]", marqueeMessage.openCount.toString())
        } catch (e: Exception) {

        }

        try {
            val start = ssb.indexOf("[boxName]")
            ssb.setSpan(
                ReplaceSpan(R.color.color_FFD231, marqueeMessage.boxName),
                start,
                start + "[boxName]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[boxName]", marqueeMessage.boxName)
        } catch (e: Exception) {

        }
        try {
            marqueeMessage.prize.forEach {
                val p = "[" + it.giftName + "]"
                val start = ssb.indexOf(p)
                ssb.setSpan(
                    ReplaceSpan(R.color.color_FFD231, it.giftName),
                    start,
                    start + p.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tem = tem.replace(p, it.giftName)
            }

        } catch (e: Exception) {

        }
        return Pair(ssb, tem)
    }

    /**
     * 星球探索跑马灯，按阅读方向拼接各段文字
     */
    private fun createPlanetExplorationMarqueeText(marqueeMessage: PlanetExplorationMarqueeMessage): Pair<SpannableString, String> {
        // Builds the text without a template by appending eight segments in a fixed order:
        // nickname, marquee_somebody_at, gift name, marquee_price, price, marquee_room, room name
        // and marquee_play. Each segment is direction-wrapped and coloured on its own before it is
        // appended.
        val m = SpannableStringBuilder()

        // The locale check selects the context direction for BidiFormatter.getInstance: an Arabic
        // locale gives a right-to-left context, and any other locale gives a left-to-right one.
        val isArabic = LocaleManager.isArabic(AppContext.getApp())

        var uNickname = marqueeMessage.user.nickname.replace(Regex("\n"), " ")
        // The spaces are added before wrapping, so they sit inside the wrapped segment together
        // with the name.
        uNickname = " $uNickname "
        // With ANYRTL_LTR, text that has any right-to-left character is treated as right-to-left,
        // and other text as left-to-right. unicodeWrap adds direction marks when this differs from
        // the formatter's context, so a mixed-direction name keeps its own character order.
        uNickname =
            BidiFormatter.getInstance(isArabic).unicodeWrap(uNickname, TextDirectionHeuristics.ANYRTL_LTR)

        val user = SpannableString(uNickname)
        // The colour covers the whole wrapped string, including any direction marks that
        // unicodeWrap added.
        user.setSpan(
            ForegroundColorSpan(
                AppContext.getApp().getColor(R.color.color_6DECFF)
            ), 0, uNickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        m.append(user)

        // Fixed wording comes from string resources and is wrapped like the values, but it gets no
        // padding spaces.
        var word = AppContext.getApp().getString(R.string.marquee_somebody_at)

        word =
            BidiFormatter.getInstance(isArabic).unicodeWrap(word, TextDirectionHeuristics.ANYRTL_LTR);

        val songSuo = SpannableString(word)

        songSuo.setSpan(
            ForegroundColorSpan(
                AppContext.getApp().getColor(R.color.white)
            ), 0, word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        m.append(songSuo)

        // The gift name is taken from prizeInfo.giftName, with line breaks replaced by spaces, and
        // then padded and wrapped like the nickname.
        var giftName = marqueeMessage.prizeInfo.giftName.replace(Regex("\n"), " ")
        giftName = " $giftName "
        giftName =
            BidiFormatter.getInstance(isArabic).unicodeWrap(giftName, TextDirectionHeuristics.ANYRTL_LTR)


        val gift = SpannableString(giftName)

        gift.setSpan(
            ForegroundColorSpan(
                AppContext.getApp().getColor(R.color.color_FFDD52)
            ), 0, giftName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        m.append(gift)

        var at = AppContext.getApp().getString(R.string.marquee_price)
        at = BidiFormatter.getInstance(isArabic).unicodeWrap(at, TextDirectionHeuristics.ANYRTL_LTR)

        val atSpan = SpannableString(at)

        atSpan.setSpan(
            ForegroundColorSpan(
                AppContext.getApp().getColor(R.color.white)
            ), 0, at.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        m.append(atSpan)

        // The price comes from prizeInfo.price, unlike the lucky-gift builder, which reads the
        // message's own price.
        var price = marqueeMessage.prizeInfo.price.toString().replace(Regex("\n"), " ")
        price = " $price "
        price = BidiFormatter.getInstance(isArabic).unicodeWrap(price, TextDirectionHeuristics.ANYRTL_LTR)

        val isPrice = SpannableString(price)

        isPrice.setSpan(
            ForegroundColorSpan(
                AppContext.getApp().getColor(R.color.color_FFDD52)
            ), 0, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        m.append(isPrice)

        var room = AppContext.getApp().getString(R.string.marquee_room)
        room = BidiFormatter.getInstance(isArabic).unicodeWrap(room, TextDirectionHeuristics.ANYRTL_LTR)

        val roomText = SpannableString(room)

        roomText.setSpan(
            ForegroundColorSpan(
                AppContext.getApp().getColor(R.color.white)
            ), 0, room.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        m.append(roomText)

        // When roomInfo is null, roomInfo?.name is null, and toString on a null receiver gives the
        // text "null". That text is then shown as the room name.
        var roomName = marqueeMessage.roomInfo?.name.toString().replace(Regex("\n"), " ")
        roomName = " $roomName "
        roomName = BidiFormatter.getInstance(isArabic).unicodeWrap(roomName, TextDirectionHeuristics.ANYRTL_LTR)

        val roomNameSpan = SpannableString(roomName)

        roomNameSpan.setSpan(
            ForegroundColorSpan(
                AppContext.getApp().getColor(R.color.color_FFDD52)
            ), 0, roomName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        m.append(roomNameSpan)

        var play = AppContext.getApp().getString(R.string.marquee_play)
        play = BidiFormatter.getInstance(isArabic).unicodeWrap(play, TextDirectionHeuristics.ANYRTL_LTR)

        val playSpan = SpannableString(play)

        playSpan.setSpan(
            ForegroundColorSpan(
                AppContext.getApp().getColor(R.color.white)
            ), 0, play.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        m.append(playSpan)

        if (m.contains("[iconUrl]")) {
            m.removePrefix("[iconUrl]")
        }
        // The first element is an empty SpannableString. The second is m.toString(), which keeps
        // the direction marks but drops every ForegroundColorSpan set above.
        val string = SpannableString("")
        val ssb = m.toString()
        return Pair(string, ssb)


    }

    /**
     * The template may be a localized variant chosen by getTemplate. [iconUrl] is replaced before
     * the spannable is built, and tem starts equal to msg, so both outputs begin with the same
     * text.
     */
    private fun createCommonLinkMarqueeText(marqueeMessage: SimpleCommonLinkMarqueeMessage): Pair<SpannableString, String> {
        var tem = getTemplate(marqueeMessage)

        val msg = tem.replace(
                "[iconUrl]", "  "
        )
        tem = msg

        val ssb = SpannableString(msg)

        try {
            // The nickname span can be clicked and posts the user to the EventBus, the same as in
            // the other builders.
            val u = marqueeMessage.user.nickname.replace(Regex("\n"), " ")
            val start = ssb.indexOf("[user]")
            val replaceSpan = ReplaceSpan(R.color.color_6DECFF, u)
            replaceSpan.setOnClickListener { _, _ ->
                EventBus.getDefault().post(marqueeMessage.user)
            }
            ssb.setSpan(replaceSpan, start, start + "[user]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tem = tem.replace("[user]", u)
        } catch (e: java.lang.Exception) {

        }

        try {
            // The span and the plain-text replacement below both use the localized action from
            // actionMore.
            val u = getAction(marqueeMessage)
            val start = ssb.indexOf("[action]")
            ssb.setSpan(
                    ReplaceSpan(R.color.color_FFDD52, u),
                    start,
                    start + "[action]".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[action]", u)
        } catch (e: java.lang.Exception) {

        }

        try {

            // The price is turned into a string twice, once for the plain text and once inside the
            // span. Both copies read the same field.
            val u = marqueeMessage.price.toString()
            val start = ssb.indexOf("[price]")
            ssb.setSpan(
                    ReplaceSpan(R.color.color_FFDD52, marqueeMessage.price.toString()),
                    start,
                    start + "[price]".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tem = tem.replace("[price]", u)
        } catch (e: java.lang.Exception) {

        }

        return Pair(ssb, tem)
    }

    /**
     * Reads templateMore as a JSON object keyed by the language code of the selected locale. For
     * example, with the language "en", the "en" entry is returned. An empty field, a missing key
     * or JSON that cannot be parsed (its stack trace is printed) all fall back to the plain
     * template.
     */
    private fun getTemplate(marqueeMessage: SimpleCommonLinkMarqueeMessage): String {
        try {
            if (!TextUtils.isEmpty(marqueeMessage.templateMore)) {
                val json = JSONObject(marqueeMessage.templateMore)
                val locale = LocaleManager.instance.getSelectedLocale(AppContext.getApp()).language
                if (json.has(locale)) {
                    return json.getString(locale)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return marqueeMessage.template
    }

    /**
     * Works like getTemplate, but for actionMore. A missing language key, an empty field or a
     * parse failure returns the plain action field.
     */
    private fun getAction(marqueeMessage: SimpleCommonLinkMarqueeMessage): String {
        try {
            if (!TextUtils.isEmpty(marqueeMessage.actionMore)) {
                val json = JSONObject(marqueeMessage.actionMore)
                val locale = LocaleManager.instance.getSelectedLocale(AppContext.getApp()).language
                if (json.has(locale)) {
                    return json.getString(locale)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return marqueeMessage.action
    }

    /**
     * Returns only the spanned form. The text keeps [nobility] and [day], and the first occurrence
     * of each gets a ReplaceSpan in color_FE4646 with the extra arguments 18f and true. A missing
     * token skips only its own span.
     */
    @JvmStatic
    fun createNewOpenNobility(
        content: String, nobilityName: String, day: String
    ): SpannableString {
        val sb = StringBuilder(content)
        val ssb = SpannableString(sb.toString())
        try {
            val start = ssb.indexOf("[nobility]")
            val nobility = ReplaceSpan(R.color.color_FE4646, nobilityName, 18f, true)
            ssb.setSpan(
                nobility, start, start + "[nobility]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }
        try {
            val start = ssb.indexOf("[day]")
            val nobility = ReplaceSpan(R.color.color_FE4646, day, 18f, true)
            ssb.setSpan(
                nobility, start, start + "[day]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }
        return ssb
    }

    /**
     * Spans the first [user] and the first [nobility], both with the arguments 16f and true. Line
     * breaks in the user name become spaces, and the name is shown in white, while the nobility
     * name uses color_FCD506.
     */
    @JvmStatic
    fun createNewOpenNobilityEffect(
        content: String, nobilityName: String, userName: String
    ): SpannableString {
        val sb = StringBuilder(content)
        val ssb = SpannableString(sb.toString())
        try {
            val start = ssb.indexOf("[user]")
            val user = ReplaceSpan(R.color.color_white, userName.replace(Regex("\n"), " "), 16f, true)
            ssb.setSpan(
                user, start, start + "[user]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }
        try {
            val start = ssb.indexOf("[nobility]")
            val nobility = ReplaceSpan(R.color.color_FCD506, nobilityName, 16f, true)
            ssb.setSpan(
                nobility, start, start + "[nobility]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }
        return ssb
    }

    /**
     * Spans the first [coin] in color_FE4646 and the first [super] in color_BC751C, both with 13f
     * and false. A missing token leaves the rest of the content unspanned there.
     */
    @JvmStatic
    fun createNobilityInfoText1(
        content: String, coin: String, superCoin: String
    ): SpannableString {
        val sb = StringBuilder(content)
        val ssb = SpannableString(sb.toString())
        try {
            val start = ssb.indexOf("[coin]")
            val replaceSpan = ReplaceSpan(R.color.color_FE4646, coin, 13f, false)
            ssb.setSpan(
                replaceSpan, start, start + "[coin]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }

        try {
            val start = ssb.indexOf("[super]")
            val replaceSpan = ReplaceSpan(R.color.color_BC751C, superCoin, 13f, false)
            ssb.setSpan(
                replaceSpan, start, start + "[super]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }
        return ssb
    }

    /**
     * Uses the same tokens as createNobilityInfoText1, but both values share color_black_p50 and
     * pass 11f and false.
     */
    @JvmStatic
    fun createNobilityInfoText2(
        content: String, coin: String, superCoin: String
    ): SpannableString {
        val sb = StringBuilder(content)
        val ssb = SpannableString(sb.toString())
        try {
            val start = ssb.indexOf("[coin]")
            val replaceSpan = ReplaceSpan(R.color.color_black_p50, coin, 11f, false)
            ssb.setSpan(
                replaceSpan, start, start + "[coin]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }

        try {
            val start = ssb.indexOf("[super]")
            val replaceSpan = ReplaceSpan(R.color.color_black_p50, superCoin, 11f, false)
            ssb.setSpan(
                replaceSpan, start, start + "[super]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
        }
        return ssb
    }
}
