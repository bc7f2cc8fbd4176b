/*
 * Carries the data for one banner: either an activity description or a discounted-recharge query
 * response, tagged by an int type. Each constructor fills the type and one payload and leaves the
 * other payload null. The other payload stays null unless a setter fills it. firstRechargeSource
 * is set only through its setter.
 */
package com.dallenia.chatroomsignal.model;

import com.zalrivo.model.pb.Activity;
import com.zalrivo.model.pb.Recharge;

public class ActivityBanner {
    /**
     * These are values for type; the constructors store whatever int they are given without
     * checking it against them.
     */
    public static final int ACTIVITY_NORMAL = 1; //常规活动
    public static final int ACTIVITY_FIRST_CHARGE = 2;//首充活动

    /**
     * These are values for firstRechargeSource, which stays at FIRST_RECHARGE_SOURCE_GIFT_POP (0)
     * until setFirstRechargeSource changes it.
     */
    public static final int FIRST_RECHARGE_SOURCE_GIFT_POP = 0;//礼物弹窗
    public static final int FIRST_RECHARGE_SOURCE_ACTIVITY = 1;//首充
    private Activity.ActivityInfo activityInfo;
    private int type;
    private Recharge.QueryPreferentialRsp queryPreferential;
    private int firstRechargeSource = FIRST_RECHARGE_SOURCE_GIFT_POP;

    public ActivityBanner(int type, Recharge.QueryPreferentialRsp queryPreferential) {
        this.type = type;
        this.queryPreferential = queryPreferential;
    }

    public Activity.ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public int getFirstRechargeSource() {
        return firstRechargeSource;
    }

    public Recharge.QueryPreferentialRsp getQueryPreferential() {
        return queryPreferential;
    }

    public int getType() {
        return type;
    }

    public void setActivityInfo(Activity.ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setFirstRechargeSource(int firstRechargeSource) {
        this.firstRechargeSource = firstRechargeSource;
    }

    public void setQueryPreferential(Recharge.QueryPreferentialRsp queryPreferential) {
        this.queryPreferential = queryPreferential;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only activityInfo and type, leaving out queryPreferential and
        // firstRechargeSource, so two banners that differ only in those print alike.
        return "ActivityBanner{" +
                "activityInfo=" + activityInfo +
                ", type=" + type +
                '}';
    }

    public ActivityBanner(Activity.ActivityInfo activityInfo, int type) {
        this.activityInfo = activityInfo;
        this.type = type;
    }
}
