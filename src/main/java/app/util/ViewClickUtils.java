/*
 * Binds a click action to a view through RxBinding so repeated clicks are throttled, with Kotlin
 * null checks on both arguments.
 */
package app.util;

import android.annotation.SuppressLint;
import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

public final class ViewClickUtils {

    /**
     * throttleFirst passes the first click of each 1000 ms window and drops the rest; the returned
     * Disposable is not kept, which the CheckResult suppression allows.
     */
    @SuppressLint("CheckResult")
    public static final void setOnSingleClick(View $this$singleClick, kotlin.jvm.functions.Function1<? super View, kotlin.Unit> action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$singleClick, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        // 1 秒内只响应第一次点击
        RxView.clicks($this$singleClick).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(click -> dispatchClick(action, $this$singleClick, click));
    }

    public static final void dispatchClick(kotlin.jvm.functions.Function1 action, View $this_singleClick, kotlin.Unit click) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "$action");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this_singleClick, "$this_singleClick");
        action.invoke($this_singleClick);
    }
}
