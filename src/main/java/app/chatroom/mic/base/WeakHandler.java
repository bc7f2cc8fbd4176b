/*
 * Handler that holds its target only through a WeakReference. It passes messages to disposeMessage
 * while the target is reachable and drops them once the target has been collected.
 */
package app.chatroom.mic.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 持有弱引用的 Handler，引用对象被回收后不再分发消息
 */

public abstract class WeakHandler<T> extends Handler {

    public WeakReference<T> weakReference;

    public WeakHandler(T t) {
        super();
        weakReference = new WeakReference<>(t);
    }

    public WeakHandler(T t, Callback callback) {
        super(callback);
        weakReference = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        // Runnables posted with post or postDelayed do not go through handleMessage, so this check
        // does not stop them.
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        disposeMessage(msg);
    }


    public abstract void disposeMessage(Message msg);
}
