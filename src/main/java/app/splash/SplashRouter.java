package app.splash;

import org.jetbrains.annotations.NotNull;

import e.b.a.a.b.ARouter;

import g.x.c.DefaultConstructorMarker;
import g.x.c.Intrinsics;

public final class SplashRouter {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Navigates to the /app/splash route and passes the uri on as the route_url string extra.
         */
        public final void openSplash(@NotNull String uri) {
            Intrinsics.e(uri, "uri");
            ARouter.d().b("/app/splash").withString("route_url", uri).navigation();
        }
    }
}
