package app.context;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a listener the soft keyboard's height (0 when closed) whenever it changes, measured on a
 * root view as the part of the window below the visible display frame.
 */
public final class KeyboardHelper {
    public interface KeyboardListener {
        void onKeyboardHeightChanged(int height);
    }

    private static final KeyboardHelper INSTANCE = new KeyboardHelper();
    private final Map<KeyboardListener, ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new HashMap<>();

    public static KeyboardHelper getInstance() {
        return INSTANCE;
    }

    /** Registers (true) or unregisters (false) the listener on the view's tree. */
    public void setKeyboardListener(KeyboardListener listener, View rootView, boolean register) {
        ViewTreeObserver.OnGlobalLayoutListener old = layoutListeners.remove(listener);
        if (old != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(old);
        }
        if (register) {
            int[] last = {-1};
            ViewTreeObserver.OnGlobalLayoutListener l = () -> {
                Rect frame = new Rect();
                rootView.getWindowVisibleDisplayFrame(frame);
                int height = Math.max(0, rootView.getRootView().getHeight() - frame.bottom);
                if (height != last[0]) {
                    last[0] = height;
                    listener.onKeyboardHeightChanged(height);
                }
            };
            layoutListeners.put(listener, l);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(l);
        }
    }
}
