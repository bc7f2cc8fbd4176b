package com.dallenia.star.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.chat.bean.SessionInfo;
import com.netease.nimlib.TeamCore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.zalrivo.model.pb.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.ui.binding.BaseChatSettingBinding;
import app.ui.binding.GroupChatSettingNameBinding;
import app.ui.binding.GroupDelMemberBinding;
import backend.Backend;
import backend.FamilyApi;

/** The chief opens the family's team chat; its settings show the team, do-not-disturb mutes it, and the name page renames it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupChatSettingFragmentTest {

    @Test
    public void familyChatSettingsMuteAndRenameTheTeam() throws Exception {
        Backend b = Host.backend();
        Host.user(b, "tarek", "pw1234", "Tarek");
        Host.user(b, "huda", "pw1234", "Huda");
        FamilyApi.FAMILIES.clear(); // a rerun meets the family its first run made
        Backend.User me = ChatTestSupport.user(b, "tarek");
        Backend.User member = ChatTestSupport.user(b, "huda");
        FamilyApi.Fam f = FamilyApi.addFamily(me, "Falcons", "FLC");
        f.members.put(Long.parseLong(member.userId), Constant.FamilyMembersRole.ORDINARY);
        TeamCore.Record team = TeamCore.create("t" + f.id, "Falcons chat", "http://img.example/f.png",
                "{\"id\":" + f.id + ",\"tag\":\"FLC\"}", me.yunXinAccount);
        team.members.put(member.yunXinAccount, TeamMessageNotifyTypeEnum.All);
        ChatActivity chat = openSettings(me, f, team);
        assertTrue(Host.waitFor(() -> ChatTestSupport.shows(chat.getWindow().getDecorView(), "2")));

        GroupChatSettingFragment settings = (GroupChatSettingFragment) Host.current(chat);
        Host.screenshot(chat, "group_chat_settings");
        android.widget.Switch doNotDisturb = Host.find(settings.getView(), android.widget.Switch.class);
        doNotDisturb.performClick();
        assertTrue(Host.waitFor(() -> team.members.get(me.yunXinAccount) == TeamMessageNotifyTypeEnum.Mute));
        assertEquals(TeamMessageNotifyTypeEnum.Mute, team.members.get(me.yunXinAccount));

        // the chief renames the team: the pencil beside the name opens the name page, saving renames it in the IM
        // (a user's pause: the page's clicks are debounced for a second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseChatSettingBinding settingsScreen = DataBindingUtil.getBinding(settings.requireView());
        settingsScreen.imageView2.performClick();
        assertTrue(Host.waitFor(() -> Host.current(chat) instanceof GroupChatSettingNameFragment));
        ViewGroup namePage = (ViewGroup) Host.current(chat).getView();
        ((EditText) namePage.findViewById(com.dallenia.star.R.id.et_name)).setText("Falcons den");
        GroupChatSettingNameBinding nameScreen = DataBindingUtil.getBinding(namePage);
        Host.screenshot(chat, "group_chat_name");
        nameScreen.cancelText.performClick();
        assertTrue(Host.waitFor(() -> "Falcons den".equals(team.name) && Host.current(chat) instanceof GroupChatSettingFragment));
        assertTrue(Host.waitFor(() -> ChatTestSupport.shows(chat.getWindow().getDecorView(), "Falcons den")));
    }

    /** The chief taps the family's name row in the chat settings, ticks a member on the removal page and deletes: the member leaves the family. */
    @Test
    public void chiefRemovesAMemberFromTheFamilyChat() throws Exception {
        Backend b = Host.backend();
        Host.user(b, "samir", "pw1234", "Samir");
        Host.user(b, "lina", "pw1234", "Lina");
        FamilyApi.FAMILIES.clear(); // a rerun meets the family its first run made
        Backend.User me = ChatTestSupport.user(b, "samir");
        Backend.User member = ChatTestSupport.user(b, "lina");
        FamilyApi.Fam f = FamilyApi.addFamily(me, "Herons", "HRN");
        long memberId = Long.parseLong(member.userId);
        f.members.put(memberId, Constant.FamilyMembersRole.ORDINARY);
        TeamCore.Record team = TeamCore.create("t" + f.id, "Herons chat", "http://img.example/h.png",
                "{\"id\":" + f.id + ",\"tag\":\"HRN\"}", me.yunXinAccount);
        team.members.put(member.yunXinAccount, TeamMessageNotifyTypeEnum.All);
        ChatActivity chat = openSettings(me, f, team);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        BaseChatSettingBinding settingsScreen = DataBindingUtil.getBinding(Host.current(chat).requireView());
        Taps.tap(settingsScreen.layout4);
        assertTrue(Host.waitFor(() -> Host.current(chat) instanceof GroupChatDelMemberFragment
                && ChatTestSupport.shows(chat.getWindow().getDecorView(), "Lina")));
        GroupDelMemberBinding removal = DataBindingUtil.getBinding(Host.current(chat).requireView());
        assertTrue(!removal.emptyText.isEnabled() && "Remove (0)".contentEquals(removal.emptyText.getText()));
        RecyclerView rows = removal.recyclerView;
        View linaRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ChatTestSupport.shows(rows.getChildAt(i), "Lina")) linaRow = rows.getChildAt(i);
        }
        Taps.tap(linaRow);
        assertTrue(removal.emptyText.isEnabled() && "Remove (1)".contentEquals(removal.emptyText.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.screenshot(chat, "group_chat_remove_members");
        Taps.tap(removal.emptyText);
        assertTrue(Host.waitFor(() -> !f.members.containsKey(memberId)));
        assertTrue(Host.waitFor(() -> !ChatTestSupport.shows(rows, "Lina")));
    }

    /** Signs me in, opens the family's team chat as the conversation list does and taps its settings icon: the settings page shows the team's name. */
    private static ChatActivity openSettings(Backend.User me, FamilyApi.Fam f, TeamCore.Record team) throws Exception {
        ChatTestSupport.signIn(me);
        // as the conversation list opens a team session (MessageFragment.onSessionClick -> navigation_chat)
        Bundle args = new Bundle();
        args.putParcelable("key_bundle", new SessionInfo(team.id, SessionTypeEnum.Team, null, null));
        args.putString("from", "chatlist");
        ChatActivity chat = Host.open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(args));
        ChatDetailFragment detail = (ChatDetailFragment) Host.current(chat);
        // the team is looked up in the IM and its extension names the family
        assertTrue(Host.waitFor(() -> detail.chatUserViewModel.getFamilyId() == f.id));

        detail.mBinding.settingIcon.performClick();
        assertTrue(Host.waitFor(() -> Host.current(chat) instanceof GroupChatSettingFragment
                && ChatTestSupport.shows(chat.getWindow().getDecorView(), team.name)));
        return chat;
    }
}
