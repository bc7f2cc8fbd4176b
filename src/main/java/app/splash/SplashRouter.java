/*
 * Opens the splash screen through ARouter's "/app/splash" path, passing the given URI as the
 * "route_url" string extra. The static Companion instance, created when the class loads, is the
 * entry point callers use.
 */
package app.splash;

import org.jetbrains.annotations.NotNull;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SplashRouter {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void openSplash(@NotNull String uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            ARouter.getInstance().build("/app/splash").withString("route_url", uri).navigation();
        }
    }
}
