/*
 * Opens a private chat through AppRouter and checks how it shows incoming picture and gift-pack
 * messages, and how voice is recorded, sent and played. Messages are put on the IM server before
 * the chat opens, so they arrive as history. Voice goes through the hold-to-talk control, with the
 * main looper idled to let recording time pass, and the sent message is then looked up on the
 * server. The activity is kept in a field so tearDown can finish it, and tearDown also stops the
 * shared AudioPlayer instance so its state does not reach the next test.
 */
package com.dallenia.star.chat.ui;

import static com.dallenia.star.chat.ui.ChatTestSupport.shows;
import static com.dallenia.star.chat.ui.ChatTestSupport.signIn;
import static com.dallenia.star.chat.ui.ChatTestSupport.user;
import static com.dallenia.star.chat.ui.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import app.chat.playback.AudioPlayer;
import app.router.AppRouter;
import backend.Backend;
import backend.ImChat;

/** Private chat media from the chat's route: the peer's card, pictures and gift packs in the history, voice recorded, sent and played. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class ChatMediaTest {
    private Backend backend;
    private Backend.User me;
    private Backend.User peer;
    /**
     * Set by open(); stays null when a test fails before opening, which tearDown allows for.
     */
    private ChatActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("mina:secret1:Mina", "piet:secret2:Piet");
        System.setProperty("star.server", backend.url());
        me = user(backend, "mina");
        peer = user(backend, "piet");
        signIn(me);
        // Granted up front so recording and media file access meet no permission prompt during the
        // tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (activity != null) activity.finish();
        AudioPlayer.getInstance().stop();
        backend.stop();
    }

    @Test
    public void historyShowsPictureGiftPackAndPeerCard() throws Exception {
        // Picture first, then gift pack: the history then holds exactly these two, which the row
        // count below expects.
        ImChat.send(picture(peer.yunXinAccount, me.yunXinAccount));
        ImChat.send(giftPack(peer.yunXinAccount, me.yunXinAccount));
        open();
        View screen = activity.getWindow().getDecorView();
        // the peer's card (zalrivo.im.user.card) and the gift pack of the history
        waitFor(() -> "Piet".contentEquals(chat().mBinding.nameText.getText()) && shows(screen, "Starter pack") && shows(screen, "99 coins"));
        assertEquals(View.VISIBLE, chat().mBinding.uidText.getVisibility());
        RecyclerView rows = chat().mBinding.refreshLayout.recyclerView;
        // Both history messages must be laid out as rows before the picture's views are looked up.
        waitFor(() -> rows.getChildCount() == 2);
        // findViewById returns the first view with this id among the rows; its parent's content
        // view must be visible.
        View image = rows.findViewById(R.id.content_layout);
        assertEquals(View.VISIBLE, ((View) image.getParent()).findViewById(R.id.content).getVisibility());
    }

    @Test
    public void giftPackWordsOpenItsLink() throws Exception {
        ImChat.send(giftPack(peer.yunXinAccount, me.yunXinAccount));
        open();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Starter pack"));
        // a tap on the pack's words opens the pack's page, as its button does
        Taps.tap(Taps.withText(screen, "Starter pack"));
        // Robolectric only records the started activity; its url extra must be the pack's link,
        // and a missing intent fails as a null url.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://ludo.dating/pack", page == null ? null : page.getStringExtra("url"));
    }

    @Test
    public void voiceIsRecordedSentAndPlayed() {
        open();
        ChatDetailFragment chat = chat();
        // The mic switches the input to the hold-to-talk control, the tip text, which must then be
        // visible.
        chat.mBinding.micIcon.performClick();
        assertEquals(View.VISIBLE, chat.mBinding.tipText.getVisibility());

        // Holding for 3000 ms passes the minimum length, so the recording is sent.
        hold(chat.mBinding.tipText, 3000);
        waitFor(() -> sentAudio() != null && sentAudio().status == MsgStatusEnum.success);
        AudioAttachment audio = (AudioAttachment) sentAudio().attachment;
        // The recorded length covers the whole hold, so it is at least 3000 ms.
        assertTrue(audio.getDuration() >= 3000);
        assertEquals(View.GONE, chat.mBinding.recordingView.getVisibility());

        // the bubble shows the length (a tap goes to the settled row); a file the player cannot open
        // ends at once and leaves the player free
        RecyclerView rows = chat.mBinding.refreshLayout.recyclerView;
        waitFor(() -> shows(rows, "3''") && !rows.isAnimating());
        rows.findViewById(R.id.content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!AudioPlayer.getInstance().isBusy());

        // so the next tap plays the file, which ends after its 3 s
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        rows.findViewById(R.id.content).performClick();
        assertTrue(AudioPlayer.getInstance().isBusy());
        // Idling the looper for the full 3000 ms reaches the end of playback, which frees the
        // player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(!AudioPlayer.getInstance().isBusy());
    }

    @Test
    public void recordingUnderTwoSecondsIsNotSent() {
        open();
        ChatDetailFragment chat = chat();
        chat.mBinding.micIcon.performClick();
        // 1500 ms is under the two-second minimum, so a toast is expected instead of a sent
        // message.
        hold(chat.mBinding.tipText, 1500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.record_too_short_chat), ShadowToast.getTextOfLatestToast());
        assertEquals(null, sentAudio());
    }

    private void open() {
        // The route only records an intent; the activity is built and set up from it, after which
        // chat() can reach its fragment.
        AppRouter.openPersonalChat(Long.parseLong(peer.userId), peer.yunXinAccount, "test");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private ChatDetailFragment chat() {
        // The detail page is the primary navigation fragment of the chat's navigation host.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.chat_nav_fragment);
        return (ChatDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Presses the hold-to-talk button for millis and lets go on it. */
    private static void hold(View button, long millis) {
        // the button the tap showed is laid out before the finger goes down on its middle
        waitFor(() -> button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        // The button's top-left screen position plus half its size gives its centre: at x 20 with
        // width 200, the touch lands at x 120.
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        at[0] += button.getWidth() / 2;
        at[1] += button.getHeight() / 2;
        // Both events share this down time; the up event's time is read after idling, so the
        // gesture spans millis.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // Idling the main looper advances Robolectric's clock, which is what lets the hold last
        // millis for the app's timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        // Runs the handling of the release, such as the send or the too-short toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first audio message from the signed-in user in this conversation, or null when none has
     * been sent.
     */
    private IMMessageImpl sentAudio() {
        List<IMMessageImpl> all = ImChat.between(me.yunXinAccount, peer.yunXinAccount);
        for (IMMessageImpl m : all) {
            if (m.msgType == MsgTypeEnum.audio && me.yunXinAccount.equals(m.fromAccount)) return m;
        }
        return null;
    }

    /**
     * An image message from the peer with a 400 by 300 picture attached.
     */
    private static IMMessageImpl picture(String from, String to) {
        IMMessageImpl m = new IMMessageImpl();
        m.fromAccount = from;
        m.toAccount = to;
        m.msgType = MsgTypeEnum.image;
        ImageAttachment a = new ImageAttachment();
        a.setUrl("https://img.example/cat.jpg");
        a.setWidth(400);
        a.setHeight(300);
        m.attachment = a;
        return m;
    }

    /** An official GIFT_PACK push (subtype 103), as the server's account sends it. */
    private static IMMessageImpl giftPack(String from, String to) throws Exception {
        // The body carries the words, price, link text and link that the chat shows and opens.
        AppMessage.OfficialPushMessage push = AppMessage.OfficialPushMessage.newBuilder()
                .setTemplate(AppMessage.OfficialPushMessageTemplate.GIFT_PACK)
                .setBody(AppMessage.GiftPack.newBuilder().setContent("Starter pack").setPrice("99 coins")
                        .setLinkText("Buy").setLink("https://ludo.dating/pack").build().toByteString())
                .build();
        IMMessageImpl m = new IMMessageImpl();
        m.fromAccount = from;
        m.toAccount = to;
        m.msgType = MsgTypeEnum.custom;
        m.subtype = 103;
        m.attachStr = new JSONObject().put("cmd", "CMS_PUSH_MESSAGE")
                .put("message", Base64.encodeToString(push.toByteArray(), Base64.NO_WRAP)).toString();
        return m;
    }
}
