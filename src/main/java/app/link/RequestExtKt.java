/*
 * Extension-style wrapper that null-checks the builder, adds the common headers through
 * HttpRequestFactory.addCommonHeaders and returns the same builder.
 */
package app.link;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

public final class RequestExtKt {
    public static final Request.Builder addCommonHeaders(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Request.Builder request = HttpRequestFactory.addCommonHeaders(builder);
        Intrinsics.checkNotNullExpressionValue(request, "addCommonHeader(this)");
        return request;
    }
}
