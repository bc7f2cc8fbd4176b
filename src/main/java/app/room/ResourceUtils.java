/*
 * Looks up string resources by id through the application instance, so callers that have no
 * Context of their own can still resolve text.
 */
package app.room;

import app.base.BaseApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceUtils {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getString(int i) {
            return BaseApplication.companion.getInstance().getString(i);
        }
    }
}
