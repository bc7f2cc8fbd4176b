/*
 * Decides when to show the sign-in popup, shows it, and later swaps it for a success popup,
 * forwarding button presses and dismissals to a SignInListener. showSignInIfNeeded is the
 * automatic path: it skips the popup when one is already showing, the list is empty or today's
 * entry is already signed, and otherwise calls showSignInDialog. showSignInDialog saves the day of
 * the entry with time 0 in signedDay, which both the show event and the success event report, so
 * it has to run before showSignInSuccess.
 */
package app.room.misc;

import android.content.Context;

import app.dialog.SignInDialog;
import app.stat2.StatManager;

import com.common.data.game.data.SignInInfo;
import com.common.data.game.data.SignInRemoteData;
import com.common.data.game.data.SignInResult;
import com.dallenia.stat.StatEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SignInPopupController {
    private SignInDialog dialog;
    private SignInListener listener;
    private boolean autoShow;
    /**
     * The day number of the entry whose time is 0, taken when the popup is shown; it stays 0 if
     * there is no such entry, which logs "day0".
     */
    private int signedDay;

    public interface SignInListener {
        void onConfirm();
        void onDismiss();
        void onRetry();
    }

    public SignInPopupController(SignInListener signInListener) {
        Intrinsics.checkNotNullParameter(signInListener, "signInListener");

        listener = signInListener;
    }

    public final int getSignedDay() {
        return signedDay;
    }

    public final SignInDialog getDialog() {
        return dialog;
    }

    public final SignInListener getListener() {
        return listener;
    }

    public final void showSignInIfNeeded(Context context, SignInRemoteData singInRemoteData) {
        Intrinsics.checkNotNullParameter(singInRemoteData, "singInRemoteData");

        // A visible popup is never stacked with a second one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        ArrayList<SignInInfo> signInList = singInRemoteData.getSignInList();
        if (context == null || signInList == null || signInList.isEmpty()) {
            return;
        }

        for (SignInInfo info : signInList) {
            if (info.getTime() == 0 && info.getSignedIn()) { //当天已经签到了
                return;
            }
        }

        // true marks this popup as shown automatically.
        showSignInDialog(context, singInRemoteData, true);
    }

   public final void showSignInDialog(Context context, SignInRemoteData singInRemoteData, boolean autoShow) {
        Intrinsics.checkNotNullParameter(singInRemoteData, "singInRemoteData");

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        ArrayList<SignInInfo> signInList = singInRemoteData.getSignInList();
        if (context == null || signInList == null || signInList.isEmpty()) { //没有弹窗
            return;
        }

        dialog = new SignInDialog.SignInDialogBuilder()
                .withSignInList(signInList)//数据设置
                .setPositiveBtn("", view-> listener.onConfirm())  //按钮点击
                .setDismissListener(dismissed-> {  //DISMISS 处理
                    // onDismiss is skipped when the dialog reports that its sign-in button was
                    // clicked.
                    if (dialog != null && !dialog.getSignInClicked()) {
                        listener.onDismiss();
                    }
                })
                .build(context);

        dialog. show();  //显示
       // The date range is applied after show.
       dialog. setDateRange(singInRemoteData.getStart(), singInRemoteData.getEnd());

       this.autoShow = autoShow;

        for(SignInInfo info :  signInList){
           // Only the first entry with time 0 is used; for example, such an entry with day 3 sets
           // signedDay to 3 and logs "day3".
           if( info. getTime()== 0){
               signedDay = info.getDay();

                StatManager.Companion.trackEvent(
                       "sign_popup_show",
                        new StatEntity(null, null,
                                null, new StringBuilder().append("day").append(signedDay)
                                .toString(),
                                null, null,
                                null, null,
                                null));
               break;
               }
           }
        }

    public final void showSignInSuccess(Context context, SignInResult result) {
        if (dialog != null && dialog.isShowing()) { //先把签到dialog隐藏掉
            dialog.dismiss();
        }

        // The sign-in popup is closed even when context or result is null; in that case no success
        // popup follows.
        if(context == null || result == null){
            return;
        }

        //显示签到成功dialog
        new signin.dialog.SignInDialog.SignInDialogBuilder()
                .applyResult(result, context)  //数据设置
                .setPositiveBtn("", view-> listener.onRetry())
                .setDismissListener(dismissed->{
                    // On the success popup, any dismissal reports onDismiss, and its button calls
                    // onRetry.
                    listener.onDismiss();
                })
                .build(context)
                .show();

        // Reports the day saved by the last showSignInDialog call.
        StatManager.Companion.trackEvent(
                "sign_success_show",
                new StatEntity(
                        "7days",
                        null, null,
                        new StringBuilder().append("day").append(signedDay)
                        .toString(),
                        null, null,
                        null, null,
                        null));
    }
}
