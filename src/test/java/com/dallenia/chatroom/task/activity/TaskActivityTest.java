package com.dallenia.chatroom.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.Host;
import com.dallenia.star.home.HomeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.HomeApi;
import signin.dialog.SignInDialog;

/** Job 15: daily sign-in from the task centre's route; the server refuses a second sign-in that day. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void signInOncePerDay() throws Exception {
        Backend b = Host.backend();
        HomeSession.signIn(b, Host.ACCOUNT);
        Backend.User me = b.findUser(Host.ACCOUNT);
        long coins = me.goldenCoin;
        ARouter.getInstance().build("/chatroom/taskcenter").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent().getClassName().endsWith("TaskActivity")));
        TaskActivity task = Host.open(TaskActivity.class, next[0]);
        // the strip is bound (and its click set) once the day list has come
        assertTrue(Host.waitFor(() -> task.signInAdapter != null && task.binding.contentLayout.getVisibility() == View.VISIBLE));
        assertTrue(task.binding.emptyText.isEnabled());

        task.binding.contentLayout.performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog));
        assertEquals(coins + HomeApi.SIGN_COINS[0], me.goldenCoin);
        assertTrue(!task.binding.emptyText.isEnabled());

        // Asked again the same day, the server refuses: no reward and no second dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        task.signInViewModel.requestSign();
        Host.idle(1500);
        assertEquals(coins + HomeApi.SIGN_COINS[0], me.goldenCoin);
        assertEquals(1, HomeApi.of(b).signIns.get(me.userId).size());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
