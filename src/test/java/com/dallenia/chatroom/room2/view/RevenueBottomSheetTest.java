package com.dallenia.chatroom.room2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroom.room2.fragment.IncomeFragment;
import com.dallenia.chatroom.room2.fragment.RankTodayFragment;
import com.dallenia.chatroom.room2.fragment.RankTotalFragment;
import com.dallenia.star.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.RevenueApi;
import backend.RoomApi;

/**
 * Job 34: in an entered room, the revenue sheet shows the room's income (all coins given),
 * today's giver ranking (only today's gifts) and the all-time one (most coins first). Nothing in the code opens the sheet,
 * so the test shows it over the room screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RevenueBottomSheetTest {

    @Test
    public void sheetShowsIncomeAndTopGiversOfTodayAndAllTime() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        Backend.User fan = Host.user(backend, "fan1", "pw", "Fan");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Revenue room");
        long streamer = Long.parseLong(owner.userId);
        RevenueApi revenue = RevenueApi.of(backend);
        long now = System.currentTimeMillis();
        revenue.give(room.roomId, streamer, fan, 500, now - 3L * 24 * 3600 * 1000);
        revenue.give(room.roomId, streamer, me, 300, now);

        RoomActivity activity = RoomHostAccess.enter(room);
        RevenueBottomSheet sheet = new RevenueBottomSheet();
        sheet.setData(room.roomId, streamer, user -> { });
        sheet.show(activity.roomFragment.getChildFragmentManager(), "revenue");

        IncomeFragment[] income = new IncomeFragment[1];
        RankTodayFragment[] today = new RankTodayFragment[1];
        assertTrue(Host.waitFor(() -> {
            if (!sheet.isAdded()) return false;
            for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
                if (f instanceof IncomeFragment) income[0] = (IncomeFragment) f;
                if (f instanceof RankTodayFragment) today[0] = (RankTodayFragment) f;
            }
            return income[0] != null && today[0] != null && income[0].mBinding != null && today[0].mBinding != null
                    && "800".contentEquals(income[0].mBinding.firstText.getText())
                    && me.nickname.contentEquals(today[0].mBinding.valueText.getText());
        }));
        assertEquals("300", today[0].mBinding.nameText.getText().toString());
        RankTotalFragment[] total = new RankTotalFragment[1];
        assertTrue(Host.waitFor(() -> {
            for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
                if (f instanceof RankTotalFragment) total[0] = (RankTotalFragment) f;
            }
            return total[0] != null && total[0].mBinding != null && fan.nickname.contentEquals(total[0].mBinding.tvScore.getText());
        }));
        assertEquals("500", total[0].mBinding.tvName.getText().toString());
        activity.roomFragment.leaveRoomPop(false);
    }
}
