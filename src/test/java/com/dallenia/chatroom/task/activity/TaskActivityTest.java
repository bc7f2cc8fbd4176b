/*
 * Checks daily sign-in against the test backend's HomeApi. The first test clears the user's
 * sign-ins, seeds one task so the task centre shows its list, opens the centre through ARouter and
 * taps the sign-in strip. It checks that the coins rise by the first day's reward, that the
 * success dialog shows that amount, and that a second tap sends no sign-in call. The second test
 * opens the centre with no tasks, stops it, adds a task and restarts it to see the task listed.
 * The third signs in from the home popup and follows the success dialog to the task centre.
 */
package com.dallenia.chatroom.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.home.HomeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.SignSuccessBinding;
import backend.Backend;
import backend.HomeApi;
import signin.dialog.SignInDialog;

/** Daily sign-in, from the task centre's strip and from the home shell's 7-day popup. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void signInOncePerDayFromTaskCentre() throws Exception {
        Backend b = Host.backend();
        // Signs in to the test backend before the user record is read.
        HomeSession.signIn(b, Host.ACCOUNT);
        Backend.User me = b.findUser(Host.ACCOUNT);
        // With no sign-ins recorded, today is unsigned, so the tap earns SIGN_COINS[0], the first
        // day's reward.
        HomeApi.of(b).signIns.remove(me.userId);
        // One task, so the centre shows its list (an empty one shows the empty page in its place).
        HomeApi.of(b).tasks.put(me.userId, new java.util.LinkedHashMap<>(java.util.Map.of(1L, com.zalrivo.model.pb.Task.TaskInfo.newBuilder()
                .setTaskId(1).setTitle("Send a gift").setState(com.zalrivo.model.pb.Task.TaskState.UNDO).setProgress(1))));
        // Balance before signing, to compare with afterwards.
        long coins = me.goldenCoin;
        // Opens the centre by its ARouter path; the started intent is captured and TaskActivity is
        // opened from it.
        ARouter.getInstance().build("/chatroom/taskcenter").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent().getClassName().endsWith("TaskActivity")));
        TaskActivity task = Host.open(TaskActivity.class, next[0]);
        // the strip is bound (and its click set) once the day list has come
        assertTrue(Host.waitFor(() -> task.signInAdapter != null && task.binding.contentLayout.isShown()
                && task.binding.secondList.getChildCount() == 7));
        // emptyText is enabled while today can still be signed, and must turn disabled after
        // signing.
        assertTrue(task.binding.emptyText.isEnabled());

        task.binding.contentLayout.performClick();
        // The SignInDialog showing marks a successful sign-in.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog));
        assertEquals(coins + HomeApi.SIGN_COINS[0], me.goldenCoin);
        SignSuccessBinding done = findSuccess();
        // The amount is filled in after the dialog shows, so wait for it before reading.
        assertTrue(Host.waitFor(() -> done.amountText.getText().length() > 0));
        assertEquals("+" + HomeApi.SIGN_COINS[0], done.amountText.getText().toString());
        assertFalse(task.binding.emptyText.isEnabled());

        // Today is signed: another tap on the strip asks nothing more.
        b.calls.clear();
        // The call log was just cleared, so a sign-in request from this tap would show up in it.
        task.binding.contentLayout.performClick();
        // Gives any request one second to go out before checking.
        Host.idle(1000);
        assertFalse(b.calls.contains("ludo/sign/in"));
        // Still exactly one sign-in recorded for the user.
        assertEquals(1, HomeApi.of(b).signIns.get(me.userId).size());
    }

    /** A task that comes while the centre shows its empty page is listed when the user comes back to the centre. */
    @Test
    public void taskComingLaterIsListedWhenTheUserComesBack() throws Exception {
        Backend b = Host.backend();
        HomeSession.signIn(b, Host.ACCOUNT);
        Backend.User me = b.findUser(Host.ACCOUNT);
        // An empty task map makes the centre show its empty page.
        HomeApi.of(b).tasks.put(me.userId, new java.util.LinkedHashMap<>());
        ARouter.getInstance().build("/chatroom/taskcenter").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent().getClassName().endsWith("TaskActivity")));
        // Built with a controller instead of Host.open, so the test can pause, stop, restart and
        // resume it.
        ActivityController<TaskActivity> centre = Robolectric.buildActivity(TaskActivity.class, next[0]).setup();
        TaskActivity task = centre.get();
        // Waits for the task query to reach the backend, then idles so the empty result is
        // applied.
        assertTrue(Host.waitFor(() -> b.calls.stream().anyMatch(c -> c.endsWith("querytaskinfo"))));
        Host.idle(1000);
        assertFalse(task.binding.firstList.isShown());

        // The user leaves the app, a task comes, and the user comes back to the centre.
        centre.pause().stop();
        // Adds the task while the centre is stopped.
        HomeApi.of(b).tasks.put(me.userId, new java.util.LinkedHashMap<>(java.util.Map.of(1L, com.zalrivo.model.pb.Task.TaskInfo.newBuilder()
                .setTaskId(1).setTitle("Send a gift").setState(com.zalrivo.model.pb.Task.TaskState.UNDO).setProgress(1))));
        // The task only shows if the centre queries again when it comes back.
        centre.restart().resume();
        assertTrue(Host.waitFor(() -> Host.shown(task.binding.firstList, "Send a gift") != null));
    }

    /** The success dialog's binding, found from its content view. */
    private static SignSuccessBinding findSuccess() {
        // Takes the latest dialog as the success dialog and returns the data binding of the first
        // child of its content frame.
        Dialog d = (Dialog) ShadowDialog.getLatestDialog();
        View content = d.findViewById(android.R.id.content);
        return DataBindingUtil.findBinding(((android.view.ViewGroup) content).getChildAt(0));
    }

    @Test
    public void homePopupSignsInAndOpensTaskCentre() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        // With no sign-ins recorded, the home popup offers today's sign-in.
        HomeApi.of(b).signIns.remove(me.userId);
        long coins = me.goldenCoin;
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        // Waits for the home's 7-day popup, a SignInDialog from app.dialog and not the signin one.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.SignInDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog popup = (Dialog) ShadowDialog.getLatestDialog();
        // count_view is the popup's sign button; it must be shown and laid out before the click.
        View signButton = popup.findViewById(R.id.count_view);
        assertTrue(Host.waitFor(() -> signButton.isShown() && signButton.getWidth() > 0));
        signButton.performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(coins + HomeApi.SIGN_COINS[0], me.goldenCoin);
        // The popup closes once the success dialog shows.
        assertFalse(popup.isShowing());
        SignSuccessBinding done = findSuccess();
        // Waits for the success dialog's action to get its click listener before clicking it.
        assertTrue(Host.waitFor(() -> done.actionText.hasOnClickListeners()));
        done.actionText.performClick();
        Intent[] next = new Intent[1];
        // The action must start TaskActivity.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().endsWith("TaskActivity")));
    }
}
