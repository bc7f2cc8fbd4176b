package com.dallenia.star.chat.ui;

import static com.dallenia.star.chat.ui.ChatTestSupport.shows;
import static com.dallenia.star.chat.ui.ChatTestSupport.signIn;
import static com.dallenia.star.chat.ui.ChatTestSupport.user;
import static com.dallenia.star.chat.ui.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.data.AppViewModel;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.star.R;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.zalrivo.model.pb.AppMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.BaseApplication;
import backend.Backend;
import backend.ImChat;
import backend.ImServer;

/** The conversation list from its route: unread counts, an official template message, and opening a chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest {
    private Backend backend;
    private Backend.User me;
    private Backend.User peer;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("lia:secret1:Lia", "paul:secret2:Paul");
        System.setProperty("star.server", backend.url());
        me = user(backend, "lia");
        peer = user(backend, "paul");
        signIn(me);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listShowsConversationsWithUnreadCountsAndOpensOne() throws Exception {
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "first");
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "second");
        String official = IMAssistant.INSTANCE.getServiceAccount();
        ImServer.addAccount(official, "official-token", "Ludo Team");
        ImChat.send(officialMessage(official, me.yunXinAccount));

        ARouter.getInstance().build("/personalchat/enterimlist").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();

        // both conversations, newest first; the peer's with its two unread messages
        waitFor(() -> shows(screen, "Paul") && shows(screen, "second") && shows(screen, "2"));
        waitFor(() -> shows(screen, "Ludo Team"));
        // the home tab badge gets the total
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        AppViewModel app = new ViewModelProvider(application, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(AppViewModel.class);
        assertEquals(Integer.valueOf(3), app.getUserLevelLiveData().getValue());

        ChatListFragment list = listFragment(activity);
        RecyclerView rows = list.mBinding.messageList;
        View paulRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "Paul")) paulRow = rows.getChildAt(i);
        }
        paulRow.performClick();
        waitFor(() -> shows(screen, "first") && shows(screen, "second") && !shows(screen, "Ludo Team"));
        // reading the chat clears its unread count on the server
        waitFor(() -> ImChat.unread(me.yunXinAccount).get(peer.yunXinAccount) == null);
        assertNull(ImChat.unread(me.yunXinAccount).get(peer.yunXinAccount));
    }

    /** An official push in the TEXT_LINK_PICTURE_BTN template, as the service account sends it. */
    private static IMMessageImpl officialMessage(String from, String to) throws Exception {
        AppMessage.OfficialPushMessage push = AppMessage.OfficialPushMessage.newBuilder()
                .setTemplate(AppMessage.OfficialPushMessageTemplate.TEXT_LINK_PICTURE_BTN)
                .setTitle("Weekly gift")
                .setBody(AppMessage.TextLinkPictureBtn.newBuilder().setContent("Claim it today").build().toByteString())
                .build();
        IMMessageImpl m = new IMMessageImpl();
        m.fromAccount = from;
        m.toAccount = to;
        m.msgType = MsgTypeEnum.custom;
        m.subtype = 104;
        m.attachStr = new JSONObject().put("cmd", "CMS_PUSH_MESSAGE")
                .put("message", Base64.encodeToString(push.toByteArray(), Base64.NO_WRAP)).toString();
        return m;
    }

    private static ChatListFragment listFragment(ChatListActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.chat_list_nav_fragment);
        return (ChatListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
