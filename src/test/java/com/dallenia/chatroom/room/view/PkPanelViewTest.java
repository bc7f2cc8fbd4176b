/*
 * Builds a PkPanelView inside a bare FragmentActivity, fills it from a RoomPKInfo, then feeds it a
 * PKScoreMessage. The test reads the results back through DataBindingUtil.getBinding on the
 * panel's inflated children.
 */
package com.dallenia.chatroom.room.view;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.RoomMode;
import com.dallenia.star.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ItemStatsBinding;
import app.databinding.PkBattleBinding;

/** The room's PK panel shows the PK, then a score push moves the scores and the contributor ranks (padded to three). */
@RunWith(RobolectricTestRunner.class)
public class PkPanelViewTest {

    @Test
    public void scorePushUpdatesScoresAndRanks() throws Exception {
        // Host.backend is called only for its setup; the returned backend is not used here.
        Host.backend();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PkPanelView panel = new PkPanelView(room);
        room.setContentView(panel);
        panel.initRankData(7L);
        panel.setPkPanelData(RoomMode.RoomPKInfo.newBuilder().setRoomId(1).setRoomName("Lions").setOpponentName("Tigers")
                .setScore(10).setOpponentScore(5).setCountdown(60000).build());
        PkBattleBinding b = DataBindingUtil.getBinding(panel.getChildAt(0));
        // The score bar is the first child of pkScoreRatio. Its titleText holds the room's score
        // and its subtitleText the opponent's.
        ItemStatsBinding bar = DataBindingUtil.getBinding(b.pkScoreRatio.getChildAt(0));
        assertEquals("Lions", b.tvFirstLevel.getText().toString());
        assertEquals("10", bar.titleText.getText().toString());

        panel.updatePkPanelScore(PushMsg.PKScoreMessage.newBuilder().setRoomScore(30).setOpponentScore(40)
                .addPkContributorInfo(RoomMode.PKContributorInfo.newBuilder().setUserId(9).setScore(30).setNickName("Ana"))
                .build());
        assertEquals("30", bar.titleText.getText().toString());
        assertEquals("40", bar.subtitleText.getText().toString());
        // The push carries a single contributor, Ana, and none for the other side, yet both lists
        // report three items. A one-entry list and an empty one are both filled out to three.
        assertEquals(3, b.rvFirst.getAdapter().getItemCount());
        assertEquals(3, b.rvSecond.getAdapter().getItemCount());
    }
}
