/*
 * Drives the order features from code while the signed-in user sits in a room owned by another
 * user. OrderApi supplies the projects and zones and records the orders created. The view model
 * returns LiveData whose value is set once the backend answers, so each check first waits for a
 * non-null value. The second test builds the invite popup directly over the room's decor view and
 * reads its list adapter.
 */
package com.dallenia.chatroom.room.view.dialog.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.lifecycle.MutableLiveData;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.popview.InviteOrderListPopWindow;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.model.Gender;
import com.dallenia.star.Host;
import com.zalrivo.model.pb.DispatchOrder;
import com.zalrivo.model.pb.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.OrderApi;
import backend.RoomApi;
import kotlin.Triple;
import order.model.OrderSkillItem;

/**
 * Orders: in an entered room, the skills the server offers come back as projects, zones and
 * the three genders; an order for the room is recorded, one for an unknown project refused. Nothing
 * opens the order dialog or the invite popup, so the test drives them over the room.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRoomDialogViewModelTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void skillsListedAndOrderForRoomCreatedUnknownProjectRefused() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Order room");
        OrderApi orders = OrderApi.of(backend);
        // One project (id 11) and one zone (NO); these are the only entries the first two skill
        // lists should hold.
        orders.projects.put(11L, "Ludo coach");
        orders.zones.put(DispatchOrder.ServiceZone.NO, "Any zone");
        RoomActivity activity = RoomHostAccess.enter(room);

        OrderRoomDialogViewModel vm = new OrderRoomDialogViewModel();
        MutableLiveData<DataResult<Triple<List<OrderSkillItem>, List<OrderSkillItem>, List<OrderSkillItem>>>> skills = vm.getSkillInfo();
        assertTrue(Host.waitFor(() -> skills.getValue() != null));
        Triple<List<OrderSkillItem>, List<OrderSkillItem>, List<OrderSkillItem>> lists = skills.getValue().getData();
        // The project comes back as an item with its name and id. The NO zone comes back with id
        // 0.
        assertEquals(Arrays.asList(new OrderSkillItem("Ludo coach", 11)), lists.getFirst());
        assertEquals(Arrays.asList(new OrderSkillItem("Any zone", 0)), lists.getSecond());
        // The three genders come third, in the order of ids 2, 1 and 0.
        assertEquals(Arrays.asList(2L, 1L, 0L), Arrays.asList(lists.getThird().get(0).getId(), lists.getThird().get(1).getId(), lists.getThird().get(2).getId()));

        MutableLiveData<DataResult<DispatchOrder.DispatchOrderRsp>> created =
                vm.createOrder(11L, DispatchOrder.ServiceZone.NO, Gender.FEMALE.getCode(), "100", room.roomId, "tonight");
        assertTrue(Host.waitFor(() -> created.getValue() != null));
        assertTrue(created.getValue().isSucceed());
        assertEquals(1, orders.orders.size());
        DispatchOrder.DispatchOrderReq order = orders.orders.get(0);
        assertEquals(room.roomId, order.getRoomId());
        assertEquals(Long.parseLong(me.userId), order.getUid());
        assertEquals(100, order.getPrice());

        // 99 is not among the projects. The result fails with the default request error text and
        // no second order is recorded, so the count stays at 1.
        MutableLiveData<DataResult<DispatchOrder.DispatchOrderRsp>> refused = vm.createOrder(99L, null, null, "100", room.roomId, null);
        assertTrue(Host.waitFor(() -> refused.getValue() != null));
        assertFalse(refused.getValue().isSucceed());
        assertEquals(activity.getString(R.string.netdefault_requesterror), refused.getValue().getErrorMessage());
        assertEquals(1, orders.orders.size());
        RoomHostAccess.leave(activity);
    }

    @Test
    public void invitePopupListsTheRoomsAudience() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        Backend.User fan = Host.user(backend, "fan1", "pw", "Fan");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Invite room");
        // The fan is added as a plain member without a seat, while the owner takes seat 0. The
        // popup is expected to list exactly two entries: the fan and the signed-in user.
        RoomApi.Member listener = new RoomApi.Member();
        listener.user = fan;
        room.members.put(Long.parseLong(fan.userId), listener);
        RoomApi.of(backend).putOnSeat(room, owner, 0);
        RoomActivity activity = RoomHostAccess.enter(room);

        InviteOrderListPopWindow popup = new InviteOrderListPopWindow(room.roomId, Long.parseLong(me.userId));
        popup.showPopupWindow(activity.getWindow().getDecorView(), 8);
        ListView list = popup.getContentView().findViewById(R.id.invite_list);
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2));
        // The order of the two entries is not fixed, so each expected uid is matched against
        // either position.
        long first = ((User.UserInfo) list.getAdapter().getItem(0)).getUid();
        long second = ((User.UserInfo) list.getAdapter().getItem(1)).getUid();
        assertTrue(first == Long.parseLong(fan.userId) || second == Long.parseLong(fan.userId));
        assertTrue(first == Long.parseLong(me.userId) || second == Long.parseLong(me.userId));
        popup.dismiss();
        RoomHostAccess.leave(activity);
    }
}
