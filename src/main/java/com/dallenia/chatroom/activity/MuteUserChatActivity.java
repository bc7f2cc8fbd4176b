/*
 * Lets a room user mute another user's chat for a chosen time. start opens it for a result;
 * onCreate reads the three ids, quits if any is negative, and wires four option views to
 * selectMuteOption, which stores the tapped option's position among the container's children.
 * Commit maps that position to seconds and sends a BAN user command over the link client; on
 * retCode 0 it sets result 2001 and finishes, which RoomUserSettingActivity uses to mark the user
 * muted.
 */
package com.dallenia.chatroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.link.PacketData;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.util.WindowUtils;
import app.context.StatusBarHelper;

public class MuteUserChatActivity extends BaseCompatActivity {
    public long fromUserId;
    public long roomId;
    /**
     * Child index of the chosen option in the container; -1 until one is tapped, which commitMute
     * turns into no request.
     */
    public int selectedIndex = -1;
    public long targetUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mute_user_chat);
        StatusBarHelper.initStatusBar(this);
        WindowUtils.applyStatusBarPadding(this);
        // Missing extras default to -1, so a missing id closes the screen at once.
        this.targetUserId = getIntent().getLongExtra("target_user_id", -1L);
        this.fromUserId = getIntent().getLongExtra("from_user_id", -1L);
        this.roomId = getIntent().getLongExtra("room_id", -1L);
        if (this.targetUserId < 0 || this.fromUserId < 0 || this.roomId < 0) {
            finish();
            return;
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        setTitle(R.string.mute_chat_setting);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_new_back_arrow);
        }
        final ViewGroup viewRoot = (ViewGroup) findViewById(R.id.container);
        final View mute1 = findViewById(R.id.layoutMute1);
        final View mute2 = findViewById(R.id.layoutMute2);
        final View mute3 = findViewById(R.id.layoutMute3);
        final View mute4 = findViewById(R.id.layoutMute4);
        final TextView btnCommit = (TextView) findViewById(R.id.btnCommit);
        // One listener serves all four options; the tapped view arrives as option.
        View.OnClickListener listener = view -> selectMuteOption(mute1, mute2, mute3, mute4, viewRoot, btnCommit, view);
        mute1.setOnClickListener(listener);
        mute2.setOnClickListener(listener);
        mute3.setOnClickListener(listener);
        mute4.setOnClickListener(listener);
        btnCommit.setOnClickListener(view -> onCommitClicked(view));
    }

    /**
     * Selects only the tapped option, then scans the container's direct children for it.
     * commitMute reads indexes 1 to 4 as durations, so the layout's child order decides which time
     * each option gives; if option isn't a direct child, selectedIndex keeps its old value.
     */
    private void selectMuteOption(View mute1, View mute2, View mute3, View mute4, ViewGroup container, TextView btnCommit, View option) {
        mute1.setSelected(option == mute1);
        mute2.setSelected(option == mute2);
        mute3.setSelected(option == mute3);
        mute4.setSelected(option == mute4);
        int i = 0;
        while (true) {
            if (i >= container.getChildCount()) {
                break;
            } else if (option == container.getChildAt(i)) {
                this.selectedIndex = i;
                break;
            } else {
                i++;
            }
        }
        // Commit is enabled as soon as any option is chosen.
        btnCommit.setEnabled(true);
    }

    private void onCommitClicked(View view) {
        commitMute();
    }

    /**
     * Opens the screen for a result under requestCode; a successful mute returns result code 2001.
     */
    public static void start(Activity context, long fromUserId, long targetUserId, long roomId, int requestCode) {
        Intent intent = new Intent(context, MuteUserChatActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("from_user_id", fromUserId);
        intent.putExtra("target_user_id", targetUserId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a BAN SendUserCommandReq with the duration in seconds, serialises it as the payload
     * of the room user-command packet and sends it. Both callbacks post to the UI thread before
     * touching loading or toasts.
     */
    public final void sendMuteCommand(long uid, long targetUserId, long roomId2, int duration) {
        showLoading();
        PacketData data = new PacketData();
        AbstractMessageLite build = Room.SendUserCommandReq.newBuilder().setCmd(Constant.RoomUserCommand.BAN).setRoomId(roomId2).setToUid(targetUserId).setUid(uid).setDuration(duration).build();
        data.setCommand("zalrivo.room.sendusercommand");
        data.setData(build.toByteArray());
        LinkFactory.getLinkClient().send(data, new SendCallback() {
            @Override
            public void onDataSendFailed(int code, String msg) {
                MuteUserChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MuteUserChatActivity.this.hideLoading();
                        MuteUserChatActivity.this.toast(R.string.mute_chat_failed);
                    }
                });
            }

            @Override
            public void onDataSendSuccess(int code, final PacketData packetData) {
                MuteUserChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MuteUserChatActivity.this.hideLoading();
                        // A null packet or payload only hides loading; no toast appears.
                        if (packetData != null && packetData.getData() != null) {
                            try {
                                Room.SendUserCommandRsp rsp = Room.SendUserCommandRsp.parseFrom(packetData.getData());
                                // retCode 0 is success; 5008 shows the nobility text; any other
                                // code, or no response, shows the generic failure.
                                if (rsp == null || rsp.getRetCode() != 0) {
                                    if (rsp == null || rsp.getRetCode() != 5008) {
                                        MuteUserChatActivity.this.toast(R.string.mute_chat_failed);
                                        return;
                                    }
                                    MuteUserChatActivity.this.toast(R.string.nobility_not_forbiddent_word);
                                    return;
                                }
                                MuteUserChatActivity.this.toast(R.string.mute_chat_succeed);
                                // 2001 is the result code RoomUserSettingActivity checks before
                                // switching its row to muted.
                                MuteUserChatActivity.this.setResult(2001);
                                MuteUserChatActivity.this.finish();
                            } catch (InvalidProtocolBufferException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    // Maps the selected option to a mute duration in seconds.
    public final void commitMute() {
        int duration;
        int i = this.selectedIndex;
        // Index 1 gives 600 s (10 minutes), 2 gives 3600 (1 hour), 3 gives 43200 (12 hours) and 4
        // gives 86400 (24 hours); any other index, -1 included, gives 0.
        if (i == 1) {
            duration = 600;
        } else if (i == 2) {
            duration = 3600;
        } else if (i != 3) {
            duration = i != 4 ? 0 : 86400;
        } else {
            duration = 43200;
        }
        // A zero duration sends nothing, so commit does nothing without a mapped choice.
        if (duration > 0) {
            sendMuteCommand(this.fromUserId, this.targetUserId, this.roomId, duration);
        }
    }
}
