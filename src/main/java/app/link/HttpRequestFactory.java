/*
 * Builds OkHttp requests that carry the app's client, device and user headers, and lazily creates
 * one shared OkHttp client. buildProtoRequest wraps a packet's bytes as an octet-stream body and
 * hands it to buildRequest, which adds the headers and returns a POST. buildJsonRequest adds the
 * same headers with JSON content types but attaches no body. addCommonHeaders adds headers to a
 * caller's builder without setting a URL, method or content type. Each of these paths calls
 * addDeviceHeaders, so os, version, package, device ids and language are on every request.
 */
package app.link;

import android.text.TextUtils;

import com.common.data.AppViewModel;
import com.dallenia.chatroomsignal.link.PacketData;

import app.abtest.AppBuildConfig;
import app.context.SpUtils;
import app.user.info.UserManager;
import app.util.AppUtilsKt;
import app.util.DeviceInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpRequestFactory {
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check of getHttpClient
     * also sees a fully built client.
     */
    public static volatile OkHttpClient httpClient;


    public static OkHttpClient getHttpClient() {
        // Double-checked locking: the outer check skips the lock once the client exists, and the
        // inner one keeps two threads that both saw null from each building a client.
        if (httpClient == null) {
            synchronized (HttpRequestFactory.class) {
                if (httpClient == null) {
                    httpClient = createHttpClient();
                }
            }
        }
        return httpClient;
    }

    /**
     * Builds a new client on every call, and only getHttpClient caches one. Reads and writes time
     * out after 10 seconds, and the logging interceptor at level NONE writes nothing.
     */
    public static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();
    }

    public static Request buildProtoRequest(String url, PacketData packetData) {
        MediaType mType = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(mType, packetData.getData());
        return buildRequest(url, body);
    }

    public static Request buildRequest(String url, RequestBody body) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("content-type", "application/octet-stream");
        builder.addHeader("Accept", "application/octet-stream");
        builder.addHeader("client-qua", DeviceInfo.getUserAgent());
        builder.addHeader("client-device", DeviceInfo.getDeviceInfo());
        builder.addHeader("client-t", "" + AppUtilsKt.getServerTime());
        addDeviceHeaders(builder);

        // The user id comes from AppViewModel first and falls back to UserManager's id only when
        // that is empty.
        String uid = AppViewModel.Companion.getUserId();
        if (TextUtils.isEmpty(uid)) {
            uid = String.valueOf(UserManager.getInstance().getUserId());
        }
        builder.addHeader("userId", uid);
        builder.addHeader("userToken", UserManager.getInstance().getUserToken());
        // The source header is added only when the adjust_from value stored under ludo_config is
        // non-empty.
        String from = SpUtils.getNamed("ludo_config").getString("adjust_from");
        if (!TextUtils.isEmpty(from)) {
            builder.addHeader("source", from);
        }
        return builder.url(url).post(body).build();
    }

    /**
     * Unlike buildRequest, the userId header always comes from UserManager, and no content-type or
     * Accept header is added; the same builder is returned for chaining.
     */
    public static Request.Builder addCommonHeaders(Request.Builder builder) {
        builder.addHeader("client-qua", DeviceInfo.getUserAgent());
        builder.addHeader("client-device", DeviceInfo.getDeviceInfo());
        builder.addHeader("client-t", "" + AppUtilsKt.getServerTime());
        builder.addHeader("userId", String.valueOf(UserManager.getInstance().getUserId()));
        builder.addHeader("userToken", UserManager.getInstance().getUserToken());
        addDeviceHeaders(builder);
        String from = SpUtils.getNamed("ludo_config").getString("adjust_from");
        if (!TextUtils.isEmpty(from)) {
            builder.addHeader("source", from);
        }
        return builder;
    }

    public static void addDeviceHeaders(Request.Builder builder) {
        builder.addHeader("os", "android");
        builder.addHeader("vc", AppBuildConfig.versionCode);
        builder.addHeader("vn", AppBuildConfig.versionName);
        builder.addHeader("pkg", AppBuildConfig.packageName);
        builder.addHeader("m2", AppBuildConfig.deviceId);
        builder.addHeader("m3", AppBuildConfig.androidId);
        // The lang header takes the value of getCurrentYunXinAccount, or
        // AppBuildConfig.defaultLanguage when that is empty.
        String language = AppViewModel.getCurrentYunXinAccount();
        if (TextUtils.isEmpty(language)) {
            language = AppBuildConfig.defaultLanguage;
        }
        builder.addHeader("lang", language);
    }

    /**
     * No body is attached, so OkHttp's builder default makes this a GET.
     */
    public static Request buildJsonRequest(String url) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("content-type", "application/json");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("client-qua", DeviceInfo.getUserAgent());
        builder.addHeader("client-device", DeviceInfo.getDeviceInfo());
        builder.addHeader("client-t", "" + AppUtilsKt.getServerTime());
        addDeviceHeaders(builder);

        String uid = AppViewModel.Companion.getUserId();
        if (TextUtils.isEmpty(uid)) {
            uid = String.valueOf(UserManager.getInstance().getUserId());
        }
        builder.addHeader("userId", uid);
        builder.addHeader("userToken", UserManager.getInstance().getUserToken());
        String from = SpUtils.getNamed("ludo_config").getString("adjust_from");
        if (!TextUtils.isEmpty(from)) {
            builder.addHeader("source", from);
        }
        return builder.url(url).build();
    }

}
