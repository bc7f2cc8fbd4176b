/*
 * Reports keyboard show and hide events for an Activity by watching the height of the window's
 * visible display frame on every global layout of the decor view. The first layout only records a
 * baseline. After that, any change larger than 200 pixels fires the callback with the size of the
 * change and becomes the new baseline.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    public View rootView;
    // windows 显示的部分
    public int keyboardHeight;
    public KeyboardCallback callback;

    public KeyboardHeightWatcher(final Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // On the first layout the field is still 0, so it only stores the starting height.
                if (keyboardHeight == 0) {
                    keyboardHeight = visibleHeight;
                    return;
                }
                if (keyboardHeight == visibleHeight) {
                    return;
                }
                // A drop of more than 200 pixels counts as the keyboard opening; for example, 1800
                // to 1000 reports keyBoardShow(800).
                if (keyboardHeight - visibleHeight > 200) {
                    if (null != callback) {
                        callback.keyBoardShow(keyboardHeight - visibleHeight);
                    }
                    keyboardHeight = visibleHeight;
                    return;
                }

                // A rise of more than 200 pixels counts as closing. Changes of 200 or less fire
                // nothing and leave the baseline unchanged, so small changes can add up across
                // layouts.
                if (visibleHeight - keyboardHeight > 200) {
                    if (null != callback) {
                        callback.keyBoardHide(visibleHeight - keyboardHeight);
                    }
                    keyboardHeight = visibleHeight;
                    return;
                }

            }
        });
    }
    /**
     * The watcher is not returned; it stays alive through the layout listener it registered on the
     * decor view.
     */
    public static void register(Activity activity, final KeyboardCallback callback) {
        KeyboardHeightWatcher watch = new KeyboardHeightWatcher(activity);
        watch.setCallback(callback);
    }
    public final void setCallback(final KeyboardCallback callback) {
        this.callback = callback;
    }

    public interface KeyboardCallback {
        void keyBoardShow(int position);
        void keyBoardHide(int position);
    }
}
