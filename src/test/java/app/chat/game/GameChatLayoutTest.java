/*
 * Drives the game room's private chat under Robolectric against the Backend from Host. The test
 * opens a room with one player and signs the user's IM in. It then goes from her seat through the
 * gift panel and her card to the chat. Finally it checks that an empty send adds nothing and that
 * a typed line lands in the two users' IM history and clears the input.
 */
package app.chat.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.login.IMLoginManager;
import com.dallenia.star.Host;
import com.dallenia.star.game.GameRoomActivity;
import com.dallenia.star.game.GameRoomActivityTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.game.dialog.GameUserDialog;
import app.ui.binding.GiftPanelBinding;
import backend.Backend;
import backend.GameRoomApi;
import backend.ImChat;
import xiaofei.library.hermes.R;

/** The game room's private chat (GameChatLayout as GameRoomRtmActivity opens it from a player's card): send, empty input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class GameChatLayoutTest {

    @Test
    public void aPlayersChatOpensFromTheirCardAndSendsTheTypedText() throws Exception {
        Backend b = Host.backend();
        Backend.User bea = Host.user(b, "bea", "bea123", "Bea");
        Backend.User me = b.findUser(Host.ACCOUNT);
        // Bea is the only player, so her seat is the first child of the user layout and the user
        // list below reaches one.
        GameRoomApi.open("c1", 0, bea);
        GameRoomActivity room = GameRoomActivityTest.enter(b, "c1");
        // the user's IM is signed in, as the app's start does
        IMAssistant.INSTANCE.saveYxCredentials(me.yunXinAccount, me.yunXinToken);
        // Logging out first means the LOGINED status waited for next comes from this autoLogin
        // with the saved credentials, not from an earlier session.
        NIMClient.getService(AuthService.class).logout();
        IMLoginManager.Companion.getInstance().autoLogin();
        assertTrue(Host.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED));
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 1));

        // Bea's place opens the gift panel for her, its profile button her card, the card's chat button the chat
        room.getLoadingLayout().getMUserLayout().getChildAt(0).performClick();
        GiftPanelBinding panel = DataBindingUtil.getBinding(room.getUserCardView().getChildAt(0));
        Host.idle(200);
        panel.sendButton.performClick();
        GameUserDialog[] card = new GameUserDialog[1];
        assertTrue(Host.waitFor(() -> {
            // Every shown dialog is scanned rather than only the latest, so a dialog opened after
            // the card does not hide it from the wait.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof GameUserDialog && d.isShowing()) card[0] = (GameUserDialog) d;
            return card[0] != null;
        }));
        // the dialog's buttons take one tap a second, counted from the device's start (a test's clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View chatButton = card[0].findViewById(R.id.admin_text);
        // Shown and with a non-zero width, the button is laid out and visible rather than only
        // present in the hierarchy before it is clicked.
        assertTrue(chatButton.isShown() && chatButton.getWidth() > 0);
        chatButton.performClick();

        GameChatLayout chat = room.getCommentView();
        assertTrue(Host.waitFor(() -> chat != null && chat.isShown()));
        assertEquals("Bea", ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());
        View send = chat.findViewById(R.id.iv_send);
        EditText input = chat.findViewById(R.id.et_input);
        assertTrue(send.isShown() && send.getWidth() > 0 && input.isShown() && input.getWidth() > 0);
        // Both send checks compare against this count, so messages already between the two
        // accounts do not affect them.
        int before = ImChat.between(me.yunXinAccount, bea.yunXinAccount).size();

        // an empty input sends nothing
        send.performClick();
        // A fixed idle rather than a wait, because the check is that nothing arrives.
        Host.idle(300);
        assertEquals(before, ImChat.between(me.yunXinAccount, bea.yunXinAccount).size());

        input.setText("hi Bea, one more round?");
        send.performClick();
        assertTrue(Host.waitFor(() -> ImChat.between(me.yunXinAccount, bea.yunXinAccount).stream()
                .anyMatch(m -> "hi Bea, one more round?".equals(m.getContent()) && me.yunXinAccount.equals(m.getFromAccount()))));
        // A successful send also empties the input box.
        assertEquals("", input.getText().toString());
    }
}
