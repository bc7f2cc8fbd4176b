/*
 * Drives the chat list and chat screens under Robolectric against a backend and IM server started
 * fresh for each test, with one user signed in and a second account as the peer. Each test first
 * puts messages on the IM server through ImChat. It then opens a screen, either by the
 * conversation-list route through ARouter or by building MainActivity and tapping its Message tab,
 * and waits on views until the expected rows, names or unread counts appear. The helpers at the
 * end find the page a navigation host currently shows, open the Message tab and build the official
 * push messages the tests send.
 */
package com.dallenia.star.chat.ui;

import static com.dallenia.star.chat.ui.ChatTestSupport.shows;
import static com.dallenia.star.chat.ui.ChatTestSupport.signIn;
import static com.dallenia.star.chat.ui.ChatTestSupport.user;
import static com.dallenia.star.chat.ui.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.common.data.AppViewModel;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.MainFragment;
import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.netease.nimlib.TeamCore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.base.BaseApplication;
import app.ui.binding.ChatDetailBinding;
import backend.Backend;
import backend.ImChat;

/** The conversation list from its route: unread counts, an official template message, and opening a chat (the official account's too, its card named); a family's team chat and a peer's chat (its card's id line) from the Message tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class ChatListActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test talks to its own backend;
     * ImChat.reset in signIn also starts it on a new IM server.
     */
    private Backend backend;
    /**
     * The signed-in account; peer is the other account, which sends the messages the tests read.
     */
    private Backend.User me;
    private Backend.User peer;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("lia:secret1:Lia", "paul:secret2:Paul");
        // Points the app's server setting at this test's backend before signIn stores the
        // credentials and runs the app's IM login.
        System.setProperty("star.server", backend.url());
        // user() gives each account an IM id built from its user id and registers it on the IM
        // server, so both ImChat accounts exist before any message is sent between them.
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
        // Two texts from the peer and one official push make three unread messages in all, the
        // total checked on the view model below.
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "first");
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "second");
        String official = IMAssistant.INSTANCE.getServiceAccount();
        ImChat.send(officialMessage(official, me.yunXinAccount));

        // The route only records the started intent under Robolectric, so the activity is built
        // and set up by hand from that intent.
        ARouter.getInstance().build("/personalchat/enterimlist").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class, intent).setup().get();
        // The decor view spans the whole window, so shows() searches both the list and any page
        // later shown over it.
        View screen = activity.getWindow().getDecorView();

        // both conversations, newest first; the peer's with its two unread messages
        waitFor(() -> shows(screen, "Paul") && shows(screen, "second") && shows(screen, "2"));
        waitFor(() -> shows(screen, "Ludo Team"));
        // the home tab badge gets the total
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        // The application is the ViewModelStoreOwner here, so this reads the application-wide
        // AppViewModel rather than one tied to the activity.
        AppViewModel app = new ViewModelProvider(application, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(AppViewModel.class);
        // 2 texts plus 1 official push gives 3, held in the LiveData the view model exposes under
        // this getter.
        assertEquals(Integer.valueOf(3), app.getUserLevelLiveData().getValue());

        ChatListFragment list = listFragment(activity);
        RecyclerView rows = list.mBinding.messageList;
        // Only rows currently attached to the RecyclerView are scanned; the peer's row is the one
        // whose subtree shows the peer's name.
        View paulRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "Paul")) paulRow = rows.getChildAt(i);
        }
        paulRow.performClick();
        // the chat opens over the lower half: the newest message shows, the reader scrolls up to the one before
        waitFor(() -> shows(screen, "second") && !shows(screen, "Ludo Team"));
        // The detail page replaces the list inside the same navigation host, so it is reached as
        // that host's primary navigation fragment.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.chat_list_nav_fragment);
        RecyclerView messages = ((ChatDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).mBinding.refreshLayout.recyclerView;
        // The last adapter position, 1 with the two messages here, is scrolled to, which brings
        // the message the next wait looks for into view.
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        waitFor(() -> shows(screen, "first"));
        // reading the chat clears its unread count on the server
        waitFor(() -> ImChat.unread(me.yunXinAccount).get(peer.yunXinAccount) == null);
        assertNull(ImChat.unread(me.yunXinAccount).get(peer.yunXinAccount));
    }

    @Test
    public void theChatsBackArrowGoesBackToTheList() throws Exception {
        // A single text from the peer gives the list one conversation to tap.
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "hello");
        ARouter.getInstance().build("/personalchat/enterimlist").navigation();
        ChatListActivity activity = Host.open(ChatListActivity.class, Host.nextStarted());
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> Taps.withText(screen, "Paul") != null);
        Taps.tap(Taps.withText(screen, "Paul"));
        // The tap moves the list's navigation host to the detail page; shownPage reads which page
        // is current.
        waitFor(() -> shownPage(activity) instanceof ChatDetailFragment);
        Taps.tap(((ChatDetailFragment) shownPage(activity)).mBinding.closeIcon);
        // the chat closes and the list shows again, in the same screen
        waitFor(() -> shownPage(activity) instanceof ChatListFragment);
        assertTrue(shownPage(activity) instanceof ChatListFragment);
        // The list comes back by navigation inside the activity, so the activity itself must not
        // be finishing.
        assertFalse(activity.isFinishing());
    }

    /**
     * Native graphics mode makes Robolectric really draw the views, so the screenshot at the end
     * has real content.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void officialAccountsChatOpensWithItsNameAndNoError() throws Exception {
        ImChat.send(officialMessage(IMAssistant.INSTANCE.getServiceAccount(), me.yunXinAccount));
        ARouter.getInstance().build("/personalchat/enterimlist").navigation();
        ChatListActivity activity = Host.open(ChatListActivity.class, Host.nextStarted());
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> Taps.withText(screen, "Ludo Team") != null);
        Taps.tap(Taps.withText(screen, "Ludo Team"));
        // the chat opens with the account's name, which the server's detail of the account gives
        waitFor(() -> shownPage(activity) instanceof ChatDetailFragment && backend.calls.contains("ludo/user/detail"));
        // A further 1000 ms of idling lets a late reply or error toast from the detail call show
        // before the checks.
        Host.idle(1000);
        assertTrue(shows(screen, "Ludo Team"));
        // The assertion's message is the latest toast's text, so a failure names the error that
        // appeared.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.shownToastCount() > 0);
        // its card under the title names it too, with no certification mark, which the code gives it none of
        ChatDetailBinding card = ((ChatDetailFragment) shownPage(activity)).mBinding;
        assertTrue(card.nameText.isShown() && "Ludo Team".contentEquals(card.nameText.getText()));
        assertFalse(card.vText.getMBinding().avatarImage.isShown());
        Host.screenshot(activity, "chat_official");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void peersChatFromTheMessageTabReadsItsIdOnceOnItsCard() throws Exception {
        ImChat.sendText(peer.yunXinAccount, me.yunXinAccount, "see my id");
        // This test comes in through MainActivity, where the Message tab's list, not
        // ChatListActivity, holds the row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MainFragment));
        MessageFragment tab = messageTab((MainFragment) Host.current(main));
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the found row back out.
        View[] row = new View[1];
        assertTrue(Host.waitFor(() -> (row[0] = Taps.withText(tab.mBinding.messageList, "see my id")) != null));
        Taps.tap(row[0]);
        ChatActivity chat = Host.open(ChatActivity.class, Host.nextStarted());
        ChatDetailBinding card = ChatActivityTest.chatFragment(chat).mBinding;
        TextView uid = card.uidText.getMBinding().tvUid;
        // The id line fills in later than the page itself, so the check waits for a shown,
        // non-empty uid view.
        assertTrue(Host.waitFor(() -> uid.isShown() && uid.length() > 0));
        // the id line reads "ID: <uid>" once, in a grey that reads on the card
        assertEquals("ID: " + peer.userId, shownText(card.ageText) + shownText(uid));
        // The card's background must be a ColorDrawable for this cast, and calculateContrast
        // throws unless that colour is opaque; the text needs a ratio of at least 4.5 to 1 against
        // it.
        int background = ((ColorDrawable) card.information.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(uid.getCurrentTextColor(), background) >= 4.5);
        Host.screenshot(chat, "chat_peer_card");
    }

    /**
     * A view's text only while it is shown on screen, otherwise empty, so hidden views add nothing
     * to the id line.
     */
    private static String shownText(TextView text) {
        return text.isShown() ? text.getText().toString() : "";
    }

    @Test
    public void familyChatShowsInTheMessageTabAndOpensByATap() throws Exception {
        // A team created with the peer's account, with the signed-in user added as a member
        // notified of all messages, so the team is one of the user's conversations.
        TeamCore.Record team = TeamCore.create("t-falcons", "Falcons chat", "", "{\"id\":1001,\"tag\":\"FLC\"}", peer.yunXinAccount);
        team.members.put(me.yunXinAccount, TeamMessageNotifyTypeEnum.All);
        // A message from the peer whose toAccount is the team id and whose session type is Team,
        // which files it under the team conversation, not a private one.
        IMMessageImpl m = new IMMessageImpl();
        m.fromAccount = peer.yunXinAccount;
        m.toAccount = team.id;
        m.sessionType = SessionTypeEnum.Team;
        m.content = "Party at eight";
        ImChat.send(m);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MainFragment));
        MessageFragment tab = messageTab((MainFragment) Host.current(main));
        // the family's team chat is a conversation of the tab: its name, last message and unread count
        RecyclerView rows = tab.mBinding.messageList;
        View[] familyRow = new View[1];
        // Each try scans the attached rows for a single row that shows the team's name, its last
        // message and an unread count of 1 together.
        assertTrue(Host.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++)
                if (shows(rows.getChildAt(i), "Falcons chat") && shows(rows.getChildAt(i), "Party at eight")
                        && shows(rows.getChildAt(i), "1")) familyRow[0] = rows.getChildAt(i);
            return familyRow[0] != null;
        }));
        Host.screenshot(main, "message_tab_family");

        familyRow[0].performClick();
        Intent next = Host.nextStarted();
        // The tap must start ChatActivity, checked by the intent's component class name before the
        // activity is built from it.
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        ChatActivity chat = Host.open(ChatActivity.class, next);
        assertTrue(Host.waitFor(() -> shows(chat.getWindow().getDecorView(), "Party at eight")
                && shows(chat.getWindow().getDecorView(), "Falcons chat")));
        // Opening the team chat clears the team's unread entry for the user.
        assertTrue(Host.waitFor(() -> ImChat.unread(me.yunXinAccount).get(team.id) == null));

        // two messages to the family show in order at the bottom, each in its own row
        ChatDetailFragment detail = ChatActivityTest.chatFragment(chat);
        detail.mBinding.inputEdit.setText("Hello Bea, lunch at noon?");
        detail.mBinding.sendIcon.performClick();
        // Waits until the first sent text is on the server, the team then holding 2 messages, so
        // the second send cannot overtake it.
        assertTrue(Host.waitFor(() -> ImChat.inTeam(team.id).size() == 2));
        detail.mBinding.inputEdit.setText("Bring the 3 tickets please");
        detail.mBinding.sendIcon.performClick();
        RecyclerView messages = detail.mBinding.refreshLayout.recyclerView;
        // Rows read newest first: the second sent text, the first, then the peer's message.
        assertTrue(Host.waitFor(() -> "Bring the 3 tickets please|Hello Bea, lunch at noon?|Party at eight".equals(ChatActivityTest.rowTexts(messages))));
        Host.screenshot(chat, "family_chat");
    }

    /** An official push in the TEXT_LINK_PICTURE_BTN template, as the service account sends it. */
    private static IMMessageImpl officialMessage(String from, String to) throws Exception {
        // The template's body is its own protobuf message serialized into the push's body bytes;
        // the push is then serialized whole below.
        AppMessage.OfficialPushMessage push = AppMessage.OfficialPushMessage.newBuilder()
                .setTemplate(AppMessage.OfficialPushMessageTemplate.TEXT_LINK_PICTURE_BTN)
                .setTitle("Weekly gift")
                .setBody(AppMessage.TextLinkPictureBtn.newBuilder().setContent("Claim it today").build().toByteString())
                .build();
        IMMessageImpl m = new IMMessageImpl();
        m.fromAccount = from;
        m.toAccount = to;
        // A custom message whose subtype and JSON attachment string carry the push.
        m.msgType = MsgTypeEnum.custom;
        m.subtype = 104;
        // The push travels as the Base64 of its protobuf bytes under "message"; NO_WRAP keeps line
        // breaks out of the JSON string.
        m.attachStr = new JSONObject().put("cmd", "CMS_PUSH_MESSAGE")
                .put("message", Base64.encodeToString(push.toByteArray(), Base64.NO_WRAP)).toString();
        return m;
    }

    /** The home's Message tab, opened by its button. */
    private static MessageFragment messageTab(MainFragment home) throws InterruptedException {
        // The bar's item container holds the tab buttons, and the one at index 2 is clicked to
        // open the Message tab.
        ViewGroup tabs = Host.find(home.getView(), BottomNavigationBar.class)
                .findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(2).performClick();
        MessageFragment[] tab = new MessageFragment[1];
        // Waits until the home's child fragments include a resumed MessageFragment, so the
        // returned tab has its view and binding ready.
        assertTrue(Host.waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments())
                if (f instanceof MessageFragment && f.isResumed()) tab[0] = (MessageFragment) f;
            return tab[0] != null;
        }));
        return tab[0];
    }

    /**
     * The cast holds only while the list page is current, that is before a chat is opened.
     */
    private static ChatListFragment listFragment(ChatListActivity activity) {
        return (ChatListFragment) shownPage(activity);
    }

    /** The page the chat list's navigation host shows. */
    private static Fragment shownPage(ChatListActivity activity) {
        // The current destination of a navigation host is the primary navigation fragment of the
        // host's child fragment manager.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.chat_list_nav_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
