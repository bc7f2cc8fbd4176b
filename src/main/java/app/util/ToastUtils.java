/*
 * Shows toasts by posting the Toast work through MainThreadPoster and swallowing any exception
 * Toast throws. The context is the current activity when it is alive, otherwise the application
 * context from AppContext.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dallenia.chatroomsignal.utils.AppActivityManager;

import app.context.AppContext;

public class ToastUtils {

    /**
     * The context is resolved now, at call time, whereas showText resolves it later inside the
     * posted task.
     */
    public static void showShortToast(int resId) {
        showShortToastIn(currentContext(), resId);
    }

    /**
     * Gravity is an int value such as one from android.view.Gravity; NO_GRAVITY keeps the default
     * toast position.
     */
    public static void showToastAt(int resId,int Gravity) {
        showToastInGravity(currentContext(), resId, Gravity);
    }

    public static void showLongToast(int resId) {
        showLongToastIn(currentContext(), resId);
    }

    public static void showLongToastIn(final Context context, final int resId) {
        MainThreadPoster.post(() -> {
            try {
                Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // ignore
            }
        });
    }

    public static void showShortToastIn(Context context, final int resId) {
        showToastInGravity(context,resId,Gravity.NO_GRAVITY);
    }

    public static void showText(final CharSequence serverMsg) {
        if (TextUtils.isEmpty(serverMsg)) {
            return;
        }
            MainThreadPoster.post(() ->{
                try {
                    Toast.makeText(currentContext(), serverMsg, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // ignore
                }
                }
            );
    }

    public static Context currentContext() {
        Activity a = AppActivityManager.getInstance().getCurrentActivity();
        // A finishing or destroyed activity is skipped in favour of the application context, so a
        // toast requested during teardown still gets a context.
        if (a == null || a.isFinishing() || a.isDestroyed()) {
            return AppContext.getContext();
        }
        return a;
    }

    public static void showToastInGravity(final Context context, final int resId, final int Gravity) {
        MainThreadPoster.post(() ->{
                try {
                    Toast temToast=Toast.makeText(context, resId, Toast.LENGTH_SHORT);
                    // The parameter named Gravity shadows the android.view.Gravity class, so the
                    // class has to be written fully qualified here.
                    if (Gravity != android.view.Gravity.NO_GRAVITY) {
                        temToast.setGravity(Gravity, 0, 0);
                    }
                    temToast.show();
                } catch (Exception e) {
                    // ignore
                }
            }
        );
    }


}
