/*
 * Follows a room share from the room's info bar. The friend first sends the user a chat message so
 * the friend appears in the user's recent chats. The share sheet's chat channel then starts
 * ShareRoomHalfActivity, where the test picks that friend and confirms. The friend's chat with the
 * user must end with a custom message whose JSON holds cmd ROOM_SHARE_MESSAGE and a Base64
 * RoomShareMessage carrying the room id. The test then reopens the sheet for WhatsApp, first
 * without the package and then after installing it on the shadow package manager.
 */
package com.dallenia.chatroom.room2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.family.ShareRoomHalfActivity;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.zalrivo.model.pb.PushMsg;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.chatroom.anchor.sheet.BaseRoomFragment;
import app.databinding.FragmentRoomShareSheetBinding;
import app.databinding.RoomHotItemBinding;
import backend.Backend;
import backend.ImChat;
import backend.RoomApi;

/**
 * In a room, the share button opens the share sheet; its chat channel opens the half share page
 * (/app/sharefamily/half) with the user's chats; the chosen friend gets the room's share card through the IM server.
 * Its WhatsApp channel needs WhatsApp installed, then hands it the room's link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomShareTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        // Runs even after a failed assertion, so no room stays joined into the next test.
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void roomSharedToAChatReachesTheFriend() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User friend = Host.user(backend, "friend6", "pw", "Friend");
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        // Gives the user a recent chat with the friend, so the friend is listed on the half share
        // page.
        ImChat.sendText(friend.yunXinAccount, me.yunXinAccount, "hi");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Share night");
        RoomActivity activity = RoomHostAccess.enter(room);
        BaseRoomFragment fragment = (BaseRoomFragment) activity.roomFragment;

        RoomHotItemBinding info = DataBindingUtil.getBinding(fragment.getInfoLayout().getChildAt(0));
        // The info bar's iconRight opens the share sheet, which is looked up by its share_sheet
        // tag.
        Taps.tap(info.iconRight);
        RoomShareBottomSheet[] sheet = new RoomShareBottomSheet[1];
        assertTrue(Host.waitFor(() -> (sheet[0] = (RoomShareBottomSheet) fragment.getChildFragmentManager()
                .findFragmentByTag("share_sheet")) != null && sheet[0].getView() != null));
        FragmentRoomShareSheetBinding sheetBinding = DataBindingUtil.getBinding(sheet[0].getView());
        Host.screenshot(sheet[0].getDialog().getWindow().getDecorView(), "room_share_sheet");
        // Taps the binding's mboundView8, the channel that must start the half share page.
        Taps.tap(sheetBinding.mboundView8);

        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(ShareRoomHalfActivity.class.getName())));
        ShareRoomHalfActivity half = Host.open(ShareRoomHalfActivity.class, next[0]);
        assertEquals("Share room", half.binding.subtitleView.getText().toString());
        RecyclerView list = half.chatFragment.mBinding.itemList;
        int[] at = {-1};
        // Waits for the friend to be in the adapter's list and for that row to have a view holder,
        // which findViewHolderForAdapterPosition only returns for laid-out rows.
        boolean listed = Host.waitFor(() -> (at[0] = indexOf(half.chatFragment.adapter.getCurrentList(), friend.yunXinAccount)) >= 0
                && list.findViewHolderForAdapterPosition(at[0]) != null);
        // The message reports the list size, the index found and the list height, to show why the
        // friend was not reachable.
        assertTrue("chats=" + half.chatFragment.adapter.getItemCount() + " at=" + at[0] + " h=" + list.getHeight(), listed);
        Host.screenshot(half, "room_share_half");
        // Selects the friend's row, then clicks the title view to send the share.
        list.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        half.binding.titleView.performClick();

        // Waits for any message between the two and for the latest one to be a custom message.
        assertTrue(Host.waitFor(() -> !ImChat.between(me.yunXinAccount, friend.yunXinAccount).isEmpty()
                && last(me, friend).msgType == MsgTypeEnum.custom));
        JSONObject card = new JSONObject(last(me, friend).attachStr);
        assertEquals("ROOM_SHARE_MESSAGE", card.getString("cmd"));
        // The message field is unwrapped Base64 of a RoomShareMessage protobuf; its room id must
        // be this room's.
        assertEquals(room.roomId, PushMsg.RoomShareMessage.parseFrom(Base64.decode(card.getString("message"), Base64.NO_WRAP)).getRoomId());
        // The half page closes once the card is sent.
        assertTrue(Host.waitFor(half::isFinishing));

        // WhatsApp: without the app the user is told so and the sheet stays; with it, a text share with the room's link goes to it
        Taps.tap(info.iconRight);
        assertTrue(Host.waitFor(() -> (sheet[0] = (RoomShareBottomSheet) fragment.getChildFragmentManager()
                .findFragmentByTag("share_sheet")) != null && sheet[0].getView() != null));
        FragmentRoomShareSheetBinding again = DataBindingUtil.getBinding(sheet[0].getView());
        // mboundView9 is the WhatsApp channel; without the package it only shows the no-WhatsApp
        // toast.
        Taps.tap(again.mboundView9);
        assertEquals(activity.getString(com.dallenia.star.sharelib.R.string.no_whatsapp_apk_tip), ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp makes the app see WhatsApp as present on the
        // next tap.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        Taps.tap(again.mboundView9);
        // The share goes out as a chooser intent that wraps the actual send intent in
        // EXTRA_INTENT.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && Intent.ACTION_CHOOSER.equals(next[0].getAction())));
        Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // The room's link carries roomID= with the equals sign URL-encoded, hence %3D.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("roomID%3D" + room.roomId));
        // The sheet closes after handing the link over.
        assertTrue(Host.waitFor(() -> !sheet[0].isAdded()));
    }

    private static int indexOf(java.util.List<com.netease.nimlib.sdk.msg.model.RecentContact> contacts, String account) {
        // Position of the recent contact whose id equals the account, or -1 if there is none.
        for (int i = 0; i < contacts.size(); i++) if (account.equals(contacts.get(i).getContactId())) return i;
        return -1;
    }

    private static IMMessageImpl last(Backend.User a, Backend.User b) {
        // The list's last element, taken as the newest message; get throws on an empty list, so
        // callers first wait for it to be non-empty.
        java.util.List<IMMessageImpl> all = ImChat.between(a.yunXinAccount, b.yunXinAccount);
        return all.get(all.size() - 1);
    }
}
