/*
 * Message holder that is partly mutable: templateMore, actionMore and showTime can change after
 * construction, while the other fields stay fixed. It has no room info, because its full
 * constructor passes null for roomInfo. A Kotlin default-argument constructor chooses showTime
 * from a bit mask and then delegates to the full one.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleCommonLinkMarqueeMessage extends MarqueeMessage {
    private final String action;

    private final String actionEn;

    private final long price;

    private final String schema;

    private String templateMore;

    private String actionMore;

    /**
     * Not final, so setShowTime can replace it after construction.
     */
    private int showTime;

    /**
     * Default-argument constructor: when bit 0x800 of the mask is set, showTime defaults to 3.
     */
    public SimpleCommonLinkMarqueeMessage(long roomId,
                                          String template,
                                          String iconUrl,
                                          String background,
                                          User.UserInfo user,
                                          String action,
                                          String actionEn,
                                          long price,
                                          String schema,
                                          String templateMore,
                                          String actionMore,
                                          int showTime,
                                          int mask,
                                          DefaultConstructorMarker marker) {
        // Example: mask 0x800 with showTime 10 stores 3; mask 0 with showTime 10 stores 10. Other
        // mask bits and the marker are ignored.
        this(roomId, template, iconUrl, background, user, action, actionEn, price, schema, templateMore, actionMore,
                (mask & 0x800) != 0 ? 3 : showTime);
    }

    public SimpleCommonLinkMarqueeMessage(long roomId,
                                          String template,
                                          String iconUrl,
                                          String background,
                                          User.UserInfo user,
                                          String action,
                                          String actionEn,
                                          long price,
                                          String schema,
                                          String templateMore,
                                          String actionMore,
                                          int showTime) {
        // Because roomInfo is null here, getRoomInfo on this type returns null, and callers
        // reading room details must handle that.
        super(roomId, template, iconUrl, background, user, null);
        this.action = action;
        this.actionEn = actionEn;
        this.price = price;
        this.schema = schema;
        this.templateMore = templateMore;
        this.actionMore = actionMore;
        this.showTime = showTime;
    }

    public String getAction() {
        return action;
    }

    public String getActionEn() {
        return actionEn;
    }

    public String getActionMore() {
        return actionMore;
    }

    public long getPrice() {
        return price;
    }

    public String getSchema() {
        return schema;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getTemplateMore() {
        return templateMore;
    }

    public void setActionMore(String actionMore) {
        // A null argument throws before the assignment, so actionMore keeps its old value; the
        // constructor has no such check.
        Intrinsics.checkNotNullParameter(actionMore, "<set-?>");
        this.actionMore = actionMore;
    }

    /**
     * There is no range check, so zero or negative values are stored as given.
     */
    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setTemplateMore(String templateMore) {
        Intrinsics.checkNotNullParameter(templateMore, "<set-?>");
        this.templateMore = templateMore;
    }
}
