/*
 * Exercises private chat opened through AppRouter.openPersonalChat, with two users on a Backend
 * started fresh in setUp and stopped in tearDown. ImChat is the message record both sides share.
 * Peer messages injected into ImChat must appear on screen, and texts typed and sent must land in
 * ImChat with success status and in order. A blacklist entry must keep a send out of ImChat while
 * the row shows the block icon. A family card's apply button must register an application in
 * FamilyApi.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.session.IMMessageImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.router.AppRouter;
import backend.Backend;
import backend.FamilyApi;
import backend.ImChat;

/**
 * Private chat from its route: history, a message that arrives, one sent, and a send the peer's block refuses; two sends show in order;
 * a family's invitation card applies to the family.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class ChatActivityTest {
    private Backend backend;
    /**
     * The signed-in side; every send typed in the tests comes from this user.
     */
    private Backend.User me;
    private Backend.User peer;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("mia:secret1:Mia", "pete:secret2:Pete");
        // The property is set before signIn, so the app's server calls during sign-in already
        // reach this backend's url.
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
        // Sent before the chat opens, so it has to come through the loaded history rather than
        // live delivery.
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "hello from before");

        AppRouter.openPersonalChat(Long.parseLong(peer.userId), peer.yunXinAccount, "test");
        // The route starts the activity through the application, so its intent is taken from the
        // shadow and built by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> shows(activity.getWindow().getDecorView(), "hello from before"));

        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "are you there?");
        waitFor(() -> shows(activity.getWindow().getDecorView(), "are you there?"));

        ChatDetailFragment chat = chatFragment(activity);
        chat.mBinding.inputEdit.setText("yes, here");
        chat.mBinding.sendIcon.performClick();
        // Waits on ImChat rather than the screen. lastFrom gives an empty-content message while
        // none exists, so the lambda sees no null.
        waitFor(() -> lastFrom(me).content.equals("yes, here") && lastFrom(me).status == MsgStatusEnum.success);
        // A successful send must also clear the input box.
        assertEquals("", chat.mBinding.inputEdit.getText().toString());

        // the peer blocks me: my next message is refused and marked blocked
        ImChat.blackList(peer.yunXinAccount).add(me.yunXinAccount);
        chat.mBinding.inputEdit.setText("still there?");
        chat.mBinding.sendIcon.performClick();
        waitFor(() -> shows(activity.getWindow().getDecorView(), "still there?"));
        List<IMMessageImpl> delivered = ImChat.between(me.yunXinAccount, peer.yunXinAccount);
        // The refused text is still on screen, yet the record between the two users holds no copy
        // of it.
        assertTrue(delivered.stream().noneMatch(m -> "still there?".equals(m.content)));
        waitFor(() -> chat.mBinding.refreshLayout.recyclerView.findViewById(R.id.imv_block) != null
                && chat.mBinding.refreshLayout.recyclerView.findViewById(R.id.imv_block).getVisibility() == View.VISIBLE);
    }

    @Test
    public void twoSentMessagesShowInOrder() throws Exception {
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "hi Mia");
        AppRouter.openPersonalChat(Long.parseLong(peer.userId), peer.yunXinAccount, "test");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(activity.getWindow().getDecorView(), "hi Mia"));

        ChatDetailFragment chat = chatFragment(activity);
        chat.mBinding.inputEdit.setText("Hello Bea, lunch at noon?");
        chat.mBinding.sendIcon.performClick();
        // History already counts as one message, so 2 and then 3 mark each send as stored before
        // the next one starts.
        waitFor(() -> ImChat.between(me.yunXinAccount, peer.yunXinAccount).size() == 2);
        chat.mBinding.inputEdit.setText("Bring the 3 tickets please");
        chat.mBinding.sendIcon.performClick();
        waitFor(() -> ImChat.between(me.yunXinAccount, peer.yunXinAccount).size() == 3);

        // newest at the bottom (the list is reversed): each row shows its own message, once
        RecyclerView rows = chat.mBinding.refreshLayout.recyclerView;
        waitFor(() -> "Bring the 3 tickets please|Hello Bea, lunch at noon?|hi Mia".equals(rowTexts(rows)));
        // The assertEquals after the wait reports the row texts actually seen if the order is
        // wrong.
        assertEquals("Bring the 3 tickets please|Hello Bea, lunch at noon?|hi Mia", rowTexts(rows));
        Host.screenshot(activity, "chat_two_sent");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void familyInviteCardAppliesToTheFamily() throws Exception {
        // Pete shares his family in the chat (a family share's card, subtype 102), after a card of it I sent earlier
        FamilyApi.Fam family = FamilyApi.addFamily(peer, "Herons", "HRN");
        // Sent by me, this card is older; the one from Pete follows it.
        ImChat.send(familyCard(me, peer, family));
        ImChat.send(familyCard(peer, me, family));
        AppRouter.openPersonalChat(Long.parseLong(peer.userId), peer.yunXinAccount, "test");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView rows = chatFragment(activity).mBinding.refreshLayout.recyclerView;
        // findViewById gives the first apply_view in the list's views, and that same view is
        // tapped below.
        waitFor(() -> rows.findViewById(R.id.apply_view) != null && rows.findViewById(R.id.apply_view).isShown());
        Host.screenshot(activity, "chat_family_invite");

        Taps.tap(rows.findViewById(R.id.apply_view));
        // Applications are keyed by the applicant's user id as a long, so Mia's id must appear
        // there.
        waitFor(() -> family.applies.containsKey(Long.parseLong(me.userId)));
        // Removing the family from the shared FAMILIES collection keeps it out of the later tests.
        FamilyApi.FAMILIES.remove(family.id);
    }

    private static IMMessageImpl familyCard(Backend.User from, Backend.User to, FamilyApi.Fam family) {
        IMMessageImpl m = new IMMessageImpl();
        m.fromAccount = from.yunXinAccount;
        m.toAccount = to.yunXinAccount;
        m.msgType = MsgTypeEnum.text;
        // For a family id of 5 the content reads {"id":"5","avatar":"","type":"102"}, and the
        // subtype carries the same 102.
        m.content = "{\"id\":\"" + family.id + "\",\"avatar\":\"\",\"type\":\"102\"}";
        m.subtype = 102;
        return m;
    }

    /** The texts the list's rows show, from position 0 (newest, at the bottom) on; "" for a row not on the screen. */
    static String rowTexts(RecyclerView rows) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            TextView text = row == null ? null : row.itemView.findViewById(R.id.content);
            // Each row after the first is preceded by a separator. Three items with the middle one
            // off screen give "a||c".
            out.append(i == 0 ? "" : "|").append(text == null || !text.isShown() ? "" : text.getText());
        }
        return out.toString();
    }

    /**
     * Scans from the end, so the newest message from u between the two users wins.
     */
    private IMMessageImpl lastFrom(Backend.User u) {
        List<IMMessageImpl> all = ImChat.between(me.yunXinAccount, peer.yunXinAccount);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (u.yunXinAccount.equals(all.get(i).fromAccount)) return all.get(i);
        }
        // An empty-content message stands in for "none yet", so callers can read content without a
        // null check.
        IMMessageImpl none = new IMMessageImpl();
        none.content = "";
        return none;
    }

    static ChatDetailFragment chatFragment(ChatActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.chat_nav_fragment);
        // The nav host's primary navigation fragment is its current page; the cast expects the
        // chat detail page to be showing.
        return (ChatDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
