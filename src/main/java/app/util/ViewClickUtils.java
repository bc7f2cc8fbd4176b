package app.util;

import android.annotation.SuppressLint;
import android.view.View;

import e.o.a.b.a;

import java.util.concurrent.TimeUnit;

public final class ViewClickUtils {

    @SuppressLint("CheckResult")
    public static final void setOnSingleClick(View $this$singleClick, g.x.b.l_2<? super View, g.q> action) {
        g.x.c.t.e($this$singleClick, "<this>");
        g.x.c.t.e(action, "action");
        // 1 秒内只响应第一次点击
        a.a($this$singleClick).t(1000L, TimeUnit.MILLISECONDS).o(click -> dispatchClick(action, $this$singleClick, click));
    }

    /**
     * click is ignored. action always receives the view the listener was set on.
     */
    public static final void dispatchClick(g.x.b.l_2 action, View $this_singleClick, g.q click) {
        g.x.c.t.e(action, "$action");
        g.x.c.t.e($this_singleClick, "$this_singleClick");
        action.invoke($this_singleClick);
    }
}
