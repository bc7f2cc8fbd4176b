/*
 * Sets up the NIM messaging SDK through a single shared instance. init reads stored credentials
 * through buildLoginInfo and assembles options through buildSDKOptions, which pulls in the status
 * bar config, the cache path and the notifier customization. It hands both to NIMClient.init. Only
 * when autoLogin is true does it then register the attachment parser, the message filter and the
 * push click handler, and switch on notifications and vendor push. It also holds process-wide
 * static state: the record type the recorder uses, the initSDK guard flag and the unread count.
 */
package app.im;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.dallenia.imlib.attachment.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.filter.AcceptAllMessageFilter;
import app.context.SpUtils;
import app.push.PushClickHandler;

import java.io.IOException;

public final class ImManager {

    /**
     * Single shared instance; the recorder reads getRecordType through it.
     */
    public static final ImManager INSTANCE = new ImManager();

    // 录音类型
    public final static RecordType recordType = RecordType.AAC;

    /**
     * Set only by initSDK, so repeated initSDK calls reach NIMClient.initSDK once; there is no
     * locking around the check and the set.
     */
    public static boolean sdkInitialized = false;

    // 未读消息数量
    public static volatile int unreadCount = 0;

    /*** 录音配制类型 */
    public RecordType getRecordType() {
        return recordType;
    }

    /*** 获取缓存路径 */
    public String getCachePath(Context context) {
        // Prefers the canonical path of the app's external cache dir. If that dir is absent, or
        // getCanonicalPath throws, path stays null.
        String path = null;
        try {
            if (context.getExternalCacheDir() != null) {
                path = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fallback when no cache path was found: the external storage root, then "/", then the
        // package name.
        if (TextUtils.isEmpty(path)) {
            path = Environment.getExternalStorageDirectory().toString() + "/" + context.getPackageName();
        }
        return path;
    }

    /**
     * 初始化云信SDK
     */
    public void init(Application app, boolean autoLogin, boolean isDevEnvironment) {
        Context context = app.getApplicationContext();
        // Null when the stored login flag is off or credentials are missing; it is passed to
        // NIMClient.init as is.
        LoginInfo loginInfo = buildLoginInfo();
        NIMClient.init(context, loginInfo, buildSDKOptions(app.getApplicationContext(), isDevEnvironment));
        // The registrations below run only after NIMClient.init in this method; without autoLogin
        // none of them run.
        if (autoLogin) {
            // 第三方自定义数据解析
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            // IM过滤器
            NIMClient.getService(MsgService.class).registerIMMessageFilter(new AcceptAllMessageFilter());
            // im 推送消息接收管理
            NIMPushClient.registerMixPushMessageHandler(new PushClickHandler());
            // 开启消息通知
            NIMClient.toggleNotification(true);
            // 开启厂商推送
            NIMClient.getService(MixPushService.class).enable(true);
        }
    }

    public void initSDK(){
        if(!sdkInitialized){
            NIMClient.initSDK();
            sdkInitialized = true;
        }
    }

    /**
     * 状态栏提醒
     */
    public StatusBarNotificationConfig createStatusBarConfig() {
        // Notifications are unfolded, the LED blinks green 1000 ms on and 1500 ms off (a 2.5 s
        // cycle), and the app badge is shown.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationFolded = false;
        // led灯
        config.ledARGB = Color.GREEN; // 灯光颜色
        config.ledOnMs = 1000; // 亮持续时间
        config.ledOffMs = 1500; // 熄灭持续时间
        config.showBadge = true; // 显示角标
        return config;
    }

    /**
     * 消息提醒
     */
    public static final MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            // Each hook returns null instead of custom text.
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null;
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            return null;
        }
    };

    /**
     * 构建登录信息 account和token
     */
    public LoginInfo buildLoginInfo() {
        // Credentials are read only when the default preferences flag is true; a false flag
        // returns null before the chat_config store is read.
        boolean isLogined = SpUtils.getDefault().getBoolean("im_login_handle");
        if(!isLogined) return null;

        String account = SpUtils.getNamed("chat_config").getString("yx_uid");
        String token = SpUtils.getNamed("chat_config").getString("yx_token");

        // Account and token must both be non-empty; one blank value gives null, the same as not
        // being logged in.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        }
        return null;
    }

    /**
     * NIMClient初始化：必须在主进程调用
     */
    public SDKOptions buildSDKOptions(Context context, boolean isDev) {
        // A new options object is built on each call. The storage root is the getCachePath result
        // plus "/nim", and init runs synchronously because asyncInitSDK is false.
        SDKOptions options = new SDKOptions();

        //云信APPKEY
        if (isDev) {
            // isDev selects the development app key; otherwise the production key is used.
            options.appKey = "YOUR_NIM_APP_KEY_DEV";
        } else {
            options.appKey = "YOUR_NIM_APP_KEY";
        }

        // 设置状态栏消息提醒
        options.statusBarNotificationConfig = createStatusBarConfig();
        // 应用的SD卡缓存目录
        options.sdkStorageRootPath = getCachePath(context) + "/nim";
        // 消息提醒文案定制
        options.messageNotifierCustomization = notifierCustomization;
        // 云信附件自动下载功能
        options.preloadAttach = true; //预加载
        // 同步初始化
        options.asyncInitSDK = false;
        // 云信多端同步未读数
        options.sessionReadAck = true;

        /**
         * 用于文件上传下载的缩略图宽度
         */
        options.thumbnailSize = 500;

        /**
         * 不启用 wakeLock
         */
        options.disableAwake = true;

        /**
         * 混合推送
         */
        MixPushConfig config = new MixPushConfig();
        //小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "Xiaomi";
        options.mixPushConfig = config;

        /**
         * IM聊天服务器配置
         */
        ServerAddresses serverAddresses = new ServerAddresses();
        // Server endpoints are set explicitly, including the file upload and download hosts, with
        // HTTPS support on.
        serverAddresses.defaultLink = "link-sg.netease.im:7000";
        serverAddresses.lbs = "https://lbs.netease.im/lbs/conf.jsp";

        serverAddresses.nosUploadLbs = "https://wanproxy.127.net/lbs";
        serverAddresses.nosUploadDefaultLink = "https://nosup-hz1.127.net";
        serverAddresses.nosDownloadUrlFormat = "{bucket}.nosdn.127.net/{object}";
        serverAddresses.nosUpload = "nosup-hz1.127.net";
        serverAddresses.nosSupportHttps = true;

        options.serverConfig = serverAddresses;
        return options;
    }

    // 设置未读消息数量
    public void setUnreadCount(int unreadCount) {
        // Writes the static volatile field, so every caller shares the same count whichever
        // instance it uses.
        ImManager.unreadCount = unreadCount;
    }

}
