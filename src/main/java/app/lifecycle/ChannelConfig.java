/*
 * Sets process-wide channel and environment flags from the channel info packaged with the APK.
 * initChannel is meant to run once with the Application. It resolves a channel string, maps it to
 * an RpcType, and then copies that type's preset into the static fields that other code reads.
 * Until initChannel runs, and whenever it finds no usable channel, the fields keep their online
 * defaults.
 */
package app.lifecycle;

import android.app.Application;

import com.dallenia.star.utils.RpcType;

import app.channel.ApkChannelUtils;
import app.channel.ChannelInfo;
import app.context.Logger;

import xiaofei.library.hermes.R;

public class ChannelConfig {

    public static String channel = "";
    public static String channelName = "";

    public static String extraChannel = "";

    public static RpcType rpcType = RpcType.ONLINE;

    public static boolean isOnline = true;

    public static String envName = "formal";

    public static boolean billingEnabled = true;

    public static boolean statEnabled = true;

    /**
     * If the channel is missing, or resolves to the default marker, none of the flags are touched.
     * A second call with no channel info therefore keeps whatever an earlier call set.
     */
    public static void initChannel(Application context) {
        ChannelInfo info = ApkChannelUtils.readChannelInfo(context);
        // With no channel info, the channel becomes the default marker and the display name falls
        // back to the app_name string resource. With info present, the name is the "name" extra,
        // which may be null.
        channel = info != null ? info.getChannel() : "DEFAULT_CHANEL";
        channelName = info != null ? (String) info.getExtras().get("name") : context.getString(R.string.app_name);
        Logger.info("CONSTANTS_CHANNEL", "APK_CHANNEL = " + channel + ",APK_CHANEL_NAME=" + channelName);
        if (channel != null && !channel.equals("DEFAULT_CHANEL")) {
            // Only an exact match on the enum constant's name selects a dev type. Any other
            // non-default channel maps to ONLINE. For example, channel "DEV" gives isOnline false,
            // envName "dev", and both billing and stats off.
            if (channel.equals(RpcType.DEV.name())) {
                rpcType = RpcType.DEV;
            } else if (channel.equals(RpcType.DEV_BILLING_ENABLE.name())) {
                rpcType = RpcType.DEV_BILLING_ENABLE;
            } else {
                rpcType = RpcType.ONLINE;
            }

            // DEV_BILLING_ENABLE differs from DEV only in keeping billing and stats on while still
            // reporting a dev environment.
            switch (rpcType) {
                case ONLINE:
                    isOnline = true;
                    envName = "formal";
                    billingEnabled = true;
                    statEnabled = true;
                    break;

                case DEV:
                    isOnline = false;
                    envName = "dev";
                    billingEnabled = false;
                    statEnabled = false;
                    break;

                case DEV_BILLING_ENABLE:
                    isOnline = false;
                    envName = "dev";
                    billingEnabled = true;
                    statEnabled = true;
                    break;

                default:
                    break;
            }

        }

    }

}
