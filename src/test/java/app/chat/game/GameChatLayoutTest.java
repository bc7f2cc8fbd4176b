package app.chat.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagingData;

import com.common.data.user.data.UserInfo;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.star.Host;
import com.dallenia.star.game.chat.data.SimpleMsg;
import com.dallenia.star.game.chat.data.SimpleMsgItem;
import com.dallenia.star.state.GameViewModel;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.chat.holder.TextMessageHolder;
import app.net.api2.ChatActions;
import xiaofei.library.hermes.R;

/** The game room's private chat (GameChatLayout as GameRoomRtmActivity opens it): send, empty input, message list. */
@RunWith(RobolectricTestRunner.class)
public class GameChatLayoutTest {

    @Test
    public void typedTextIsSentAndShownEmptyInputIsNot() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // not attached to the window: drawing a text row needs the star binding mapper
        GameChatLayout chat = new GameChatLayout(room);
        List<String> sent = new ArrayList<>();
        chat.setListener(new ChatActions() {
            public void sendText(String message) { sent.add(message); }
            public void onEnterRoom(String roomId, EnterRoomSource source) { }
            public void onMessage(SimpleMsg msg) { }
            public void onChatClosed() { }
        });
        chat.setGameViewModel(new GameViewModel());
        UserInfo friend = new UserInfo();
        friend.setUserId("2");
        friend.setNickname("Bob");
        chat.setUserInfo(friend);

        chat.findViewById(R.id.iv_send).performClick();
        assertTrue(sent.isEmpty());

        chat.inputEt.setText("hi Bob");
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals(List.of("hi Bob"), sent);
        assertEquals("", chat.inputEt.getText().toString());

        SimpleMsg msg = new SimpleMsg();
        msg.uuid = "m1";
        msg.content = "hi Bob";
        msg.msgTypeEnum = MsgTypeEnum.text;
        msg.msgDirectionEnum = MsgDirectionEnum.Out;
        ArrayList<SimpleMsgItem> items = new ArrayList<>();
        items.add(new SimpleMsgItem(msg, false, false, 0, false, -1));
        chat.setPagingData(PagingData.from(items), room.getLifecycle());
        assertTrue(Host.waitFor(() -> chat.chatAdapter.getItemCount() == 1));
        assertEquals("hi Bob", chat.chatAdapter.peek(0).getImMessage().content);
        assertEquals(TextMessageHolder.factory.getViewType(true), chat.chatAdapter.getItemViewType(0));
    }
}
