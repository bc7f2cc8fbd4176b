/*
 * Never asks for a message to be ignored: shouldIgnore only rejects a null message through the
 * Kotlin parameter check and otherwise returns false.
 */
package app.chat.filter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptAllMessageFilter implements IMMessageFilter {

    @Override
    public boolean shouldIgnore(@NotNull IMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        return false;
    }
}
