/*
 * Handles taps on push notifications. The payload map is logged, and its handling is posted to the
 * main thread through MainThreadPoster. There, the "payload" entry, if present and non-empty, is
 * passed as a route URI to SplashRouter to open the splash screen.
 */
package app.push;

import android.content.Context;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import org.jetbrains.annotations.NotNull;

import app.context.Logger;
import app.util.MainThreadPoster;
import app.splash.SplashRouter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PushClickHandler implements MixPushMessageHandler {
    public final void handlePayload(@NotNull Map<String, String> map) {
        String uri = map.get("payload");
        if (uri == null) {
            return;
        }
        // A missing or empty payload entry opens nothing, so taps without a route are silently
        // ignored.
        if (uri.length() == 0) {
            return;
        }
        SplashRouter.Companion.openSplash(uri);
    }

    /**
     * A static bridge called from the posted Runnable; it re-checks both arguments for null before
     * delegating to handlePayload.
     */
    public static final void runHandlePayload(PushClickHandler this$0, Map payload) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(payload, "$payload");
        this$0.handlePayload(payload);
    }

    @Override
    public boolean onNotificationClicked(@NotNull Context context, @NotNull final Map<String, String> payload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(payload, "payload");
        Logger.log("dallenia", "onNotificationClicked, payload = " + payload);
        MainThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                PushClickHandler.runHandlePayload(PushClickHandler.this, payload);
            }
        });
        return false;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        return false;
    }
}
