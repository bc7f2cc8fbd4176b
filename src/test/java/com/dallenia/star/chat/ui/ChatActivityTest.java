package com.dallenia.star.chat.ui;

import static com.dallenia.star.chat.ui.ChatTestSupport.shows;
import static com.dallenia.star.chat.ui.ChatTestSupport.signIn;
import static com.dallenia.star.chat.ui.ChatTestSupport.user;
import static com.dallenia.star.chat.ui.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallenia.star.R;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.session.IMMessageImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.router.AppRouter;
import backend.Backend;
import backend.ImChat;

/** Private chat from its route: history, a message that arrives, one sent, and a send the peer's block refuses. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private Backend backend;
    private Backend.User me;
    private Backend.User peer;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("mia:secret1:Mia", "pete:secret2:Pete");
        System.setProperty("star.server", backend.url());
        me = user(backend, "mia");
        peer = user(backend, "pete");
        signIn(me);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void chatShowsHistoryReceivesSendsAndBlockedSendIsRefused() {
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "hello from before");

        AppRouter.openPersonalChat(Long.parseLong(peer.userId), peer.yunXinAccount, "test");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> shows(activity.getWindow().getDecorView(), "hello from before"));

        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "are you there?");
        waitFor(() -> shows(activity.getWindow().getDecorView(), "are you there?"));

        ChatDetailFragment chat = chatFragment(activity);
        chat.mBinding.inputEdit.setText("yes, here");
        chat.mBinding.sendIcon.performClick();
        waitFor(() -> lastFrom(me).content.equals("yes, here") && lastFrom(me).status == MsgStatusEnum.success);
        assertEquals("", chat.mBinding.inputEdit.getText().toString());

        // the peer blocks me: my next message is refused and marked blocked
        ImChat.blackList(peer.yunXinAccount).add(me.yunXinAccount);
        chat.mBinding.inputEdit.setText("still there?");
        chat.mBinding.sendIcon.performClick();
        waitFor(() -> shows(activity.getWindow().getDecorView(), "still there?"));
        List<IMMessageImpl> delivered = ImChat.between(me.yunXinAccount, peer.yunXinAccount);
        assertTrue(delivered.stream().noneMatch(m -> "still there?".equals(m.content)));
        waitFor(() -> chat.mBinding.refreshLayout.recyclerView.findViewById(R.id.imv_block) != null
                && chat.mBinding.refreshLayout.recyclerView.findViewById(R.id.imv_block).getVisibility() == View.VISIBLE);
    }

    private IMMessageImpl lastFrom(Backend.User u) {
        List<IMMessageImpl> all = ImChat.between(me.yunXinAccount, peer.yunXinAccount);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (u.yunXinAccount.equals(all.get(i).fromAccount)) return all.get(i);
        }
        IMMessageImpl none = new IMMessageImpl();
        none.content = "";
        return none;
    }

    static ChatDetailFragment chatFragment(ChatActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.chat_nav_fragment);
        return (ChatDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
