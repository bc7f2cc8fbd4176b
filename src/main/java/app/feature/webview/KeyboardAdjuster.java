/*
 * Resizes the window's root content view so that it ends above the soft keyboard. On every global
 * layout, the listener records the starting height once. It then compares the window's visible
 * frame with the root view height, and either shrinks the view's layout height or restores it. The
 * listener holds a reference to the instance, so attach can drop the object it creates.
 */
package app.feature.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    /**
     * Pixel size of the platform's status_bar_height dimension, looked up by name; it is added
     * back to the shrunk height on KitKat and later.
     */
    private int statusBarHeight;
    /**
     * Visible frame height at the last adjustment. It starts at 0, so the first layout with a
     * non-zero frame always adjusts.
     */
    private int lastVisibleHeight;
    private int originalHeight; // height of the content view at its first layout
    private View contentView;
    private Activity activity;
    private FrameLayout.LayoutParams contentParams;
    private boolean firstLayout = true; // true until the first layout has been seen

    public KeyboardAdjuster(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of the window's content frame is the layout the activity set as its
        // content.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originalHeight = contentView.getHeight(); // Set the original height on the first layout
                    firstLayout = false; // Set to false after the first layout
                }
                adjustContentHeight();
            }
        });
        // The cast holds because the parent is the content FrameLayout. The same params object is
        // edited and laid out again on every change.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    private int getVisibleHeight() {
        Rect visibleDisplayRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleDisplayRect);
        return visibleDisplayRect.bottom - visibleDisplayRect.top;
    }

    /**
     * <p>软键盘弹起或收起时调整内容视图高度</p>
     * 根视图高度 - 可见高度 = 键盘高度
     */
    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            // Keyboard height
            int keypadHeight = contentView.getRootView().getHeight() - visibleHeight;
            // More than a quarter of the root hidden counts as a keyboard. For example, root 2000
            // and visible 1200 give 800 > 500, so the height becomes 1200 plus the status bar
            // height, which is 1260 when that is 60.
            if (keypadHeight > contentView.getRootView().getHeight() / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = contentView.getRootView().getHeight() - keypadHeight + statusBarHeight;
                } else {
                    contentParams.height = contentView.getRootView().getHeight() - keypadHeight;
                }
            } else {
                // Restore the original height of the content view
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            // Stored only after adjusting, so layouts that leave the visible frame unchanged do
            // nothing, including the one this requestLayout triggers.
            lastVisibleHeight = visibleHeight;
        }
    }
}
