/*
 * Builds a custom IM message addressed to the signed-in user and sent from the account IMAssistant
 * gives as its app key. Its attachment is JSON whose "message" field holds a Base64-encoded
 * OfficialPushMessage with the TEXT_LINK template and a description. The message goes out through
 * ImChat.send. The family messages page is then opened through AppRouter, and the test waits until
 * the description appears in its window.
 */
package com.dallenia.star.family;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.imlib.IMAssistant;
import com.dallenia.star.Host;
import com.dallenia.star.chat.ui.ChatTestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.zalrivo.model.pb.AppMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Base64;

import app.router.AppRouter;
import backend.Backend;
import backend.ImChat;

/** A family notice from the family account is listed in the family messages (/app/familymessage). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyMessageActivityTest {

    @Test
    public void familyNoticeIsListed() throws Exception {
        Backend b = Host.backend();
        Host.user(b, "sami", "pw1234", "Sami");
        Backend.User me = ChatTestSupport.user(b, "sami");
        NIMClient.getService(AuthService.class).logout(); // an earlier test's user may still hold the IM session
        ChatTestSupport.signIn(me);
        IMMessageImpl notice = new IMMessageImpl();
        notice.fromAccount = IMAssistant.INSTANCE.getAppKey();
        notice.toAccount = me.yunXinAccount;
        notice.msgType = MsgTypeEnum.custom;
        // The protobuf is serialized to bytes and Base64-encoded so it fits in a JSON string.
        notice.attachStr = "{\"message\":\"" + Base64.getEncoder().encodeToString(AppMessage.OfficialPushMessage.newBuilder()
                .setTemplate(AppMessage.OfficialPushMessageTemplate.TEXT_LINK).setDescription("Hawks welcomes you").build().toByteArray()) + "\"}";
        // The notice is sent before the page opens, so the page must list it from what the IM
        // already holds.
        ImChat.send(notice);

        AppRouter.openFamilyMessage();
        Intent[] next = new Intent[1];
        // openFamilyMessage starts the page by intent, and the test opens the activity from that
        // intent.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        FamilyMessageActivity messages = Host.open(FamilyMessageActivity.class, next[0]);
        assertTrue(Host.waitFor(() -> ChatTestSupport.shows(messages.getWindow().getDecorView(), "Hawks welcomes you")));
        Host.screenshot(messages, "family_notices");
    }
}
