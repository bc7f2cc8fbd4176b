/*
 * Settings page for another user in a room, offering report, mute or unmute, and block or unblock.
 * initPage reads ids and flags from the intent, quits if any id is negative, and keeps the mute
 * row only for a host whose target isn't the owner. Muting opens MuteUserChatActivity for a
 * result; a 2001 result sets isMuted and rebinds the row to the unmute dialog, which sends a
 * CANCELBAN command. Blocking uses the FriendService blacklist keyed by sessionId, asking for
 * confirmation only when adding.
 */
package com.dallenia.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.report.ReportActivity;
import com.dallenia.chatroom.report.ReportChatRecordBean;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.link.PacketData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.util.WindowUtils;
import app.ui.base.CommonDialog;
import app.context.StatusBarHelper;

public class RoomUserSettingActivity extends BaseCompatActivity {
    public long fromUserId;
    /**
     * Decides whether the mute row opens the mute screen or the unmute dialog.
     */
    public boolean isMuted;
    public ReportChatRecordBean reportRecord;
    /**
     * Blacklist key; when empty, the block row neither changes its label nor acts.
     */
    public String sessionId;
    public long targetUserId;
    public long roomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_user_setting);
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarMode(this, true);
        WindowUtils.applyStatusBarPadding(this);
        initPage();
    }

    public final void initPage() {
        boolean isHost = getIntent().getBooleanExtra("is_host", false);
        this.isMuted = getIntent().getBooleanExtra("is_muted", false);
        this.targetUserId = getIntent().getLongExtra("target_user_id", -1);
        this.fromUserId = getIntent().getLongExtra("from_user_id", -1);
        this.roomId = getIntent().getLongExtra("room_id", -1);
        this.sessionId = getIntent().getStringExtra("session_id");
        // Passed on unchanged to the report screen.
        this.reportRecord = (ReportChatRecordBean) getIntent().getSerializableExtra("report_chat_record");
        boolean isTargetOwner = getIntent().getBooleanExtra("target_isOwner", false);
        // Missing id extras default to -1, so any missing id closes the page before views are
        // wired.
        if (this.targetUserId < 0 || this.fromUserId < 0 || this.roomId < 0) {
            finish();
            return;
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_new_back_arrow);
        }
        setTitle(R.string.setting);
        findViewById(R.id.layoutReport).setOnClickListener(view -> onReportClicked(view));
        // Only a host gets a working mute row; the owner check below hides it even for a host.
        if (isHost) {
            updateMuteView();
        } else {
            findViewById(R.id.layoutMuteChat).setVisibility(View.GONE);
        }
        if (isTargetOwner) {
            findViewById(R.id.layoutMuteChat).setVisibility(View.GONE);
        }
        // The block row is wired whether or not the viewer is a host.
        initBlockState();
    }

    public final void initBlockState() {
        // The label is changed to unblock only when the session is already blacklisted; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(this.sessionId) && NIMClient.getService(FriendService.class).isInBlackList(this.sessionId)) {
            ((TextView) findViewById(R.id.tv_block)).setText(R.string.unblock);
        }
        findViewById(R.id.block).setOnClickListener(view -> onBlockClicked(view));
    }

    private void onReportClicked(View view) {
        ReportActivity.start(this, this.targetUserId, this.reportRecord, 4);
    }

    private void onMuteClicked(View view) {
        // Request code 1001 pairs with the check in onActivityResult.
        MuteUserChatActivity.start(this, this.fromUserId, this.targetUserId, this.roomId, 1001);
    }

    private void showUnmuteDialog(View view) {
        // A new popup is built on each tap; -2 is WRAP_CONTENT for width and height, and true
        // makes it focusable.
        View parentView = LayoutInflater.from(this).inflate(R.layout.layout_whether_unmute, null, false);
        TextView noTextView = (TextView) parentView.findViewById(R.id.no_tv);
        TextView yesTextView = (TextView) parentView.findViewById(R.id.yes_tv);
        PopupWindow popupWindow = new PopupWindow(parentView, -2, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        noTextView.setOnClickListener(view2 -> popupWindow.dismiss());
        yesTextView.setOnClickListener(view2 -> onUnmuteConfirmed(popupWindow, view2));
        // 17 is Gravity.CENTER, so the popup is centred over the tapped view's window.
        popupWindow.showAtLocation(view, 17, 0, 0);
    }

    private void onUnmuteConfirmed(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        sendUnmuteCommand(this.fromUserId, this.targetUserId, this.roomId);
    }

    /**
     * Same user-command packet as the mute screen, but CANCELBAN with no duration. Success toasts
     * and finishes the page; a non-zero retCode toasts failure, while a null payload or parse
     * error only hides loading.
     */
    public final void sendUnmuteCommand(long uid, long targetUserId, long roomId) {
        showLoading();
        PacketData data = new PacketData();
        AbstractMessageLite build = Room.SendUserCommandReq.newBuilder().setCmd(Constant.RoomUserCommand.CANCELBAN).setRoomId(roomId).setToUid(targetUserId).setUid(uid).build();
        data.setCommand("zalrivo.room.sendusercommand");
        data.setData(build.toByteArray());
        LinkFactory.getLinkClient().send(data, new SendCallback() {
            @Override
            public void onDataSendFailed(int code, String msg) {
                RoomUserSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomUserSettingActivity.this.hideLoading();
                        RoomUserSettingActivity.this.toast(R.string.unmute_chat_failed);
                    }
                });
            }

            @Override
            public void onDataSendSuccess(int code, final PacketData packetData) {
                RoomUserSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomUserSettingActivity.this.hideLoading();
                        if (packetData != null && packetData.getData() != null) {
                            try {
                                Room.SendUserCommandRsp rsp = Room.SendUserCommandRsp.parseFrom(packetData.getData());
                                if (rsp != null && rsp.getRetCode() == 0) {
                                    RoomUserSettingActivity.this.toast(R.string.unmute_chat_succeed);
                                    RoomUserSettingActivity.this.finish();
                                    return;
                                }
                                RoomUserSettingActivity.this.toast(R.string.unmute_chat_failed);
                            } catch (InvalidProtocolBufferException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Only the muted state changes views: the icon is swapped for the muted label and the row
     * retitled. There is no path back to the unmuted look here, since a successful unmute finishes
     * the page; each call replaces the row's click listener.
     */
    public final void updateMuteView() {
        int textResource;
        if (this.isMuted) {
            TextView tvMuteChatTitle = (TextView) findViewById(R.id.tvMuteChatTitle);
            TextView tvMuteChatFlag = (TextView) findViewById(R.id.tvMuteChatFlag);
            tvMuteChatFlag.setVisibility(View.VISIBLE);
            findViewById(R.id.ivMuteChatFlag).setVisibility(View.GONE);
            textResource = R.string.chat_muted;
            tvMuteChatFlag.setText(textResource);
            tvMuteChatTitle.setText(R.string.cr_room_mute_close);
            findViewById(R.id.layoutMuteChat).setOnClickListener(view -> showUnmuteDialog(view));
        } else {
            findViewById(R.id.layoutMuteChat).setOnClickListener(view -> onMuteClicked(view));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code from onMuteClicked, and 2001 is set by MuteUserChatActivity
        // only after the server returns retCode 0.
        if (requestCode == 1001 && resultCode == 2001) {
            this.isMuted = true;
            updateMuteView();
        }
    }

    private void onBlockClicked(View view) {
        toggleBlock();
    }

    /**
     * Starts without expecting a result; every id must be non-negative or initPage closes the page
     * at once.
     */
    public static void start(Context context, String sessionId2, long fromUserId2, long targetUserId2, long roomId2, boolean isHost2, boolean isMuted2, boolean isTargOwner, ReportChatRecordBean record) {
        Intent intent = new Intent(context, RoomUserSettingActivity.class);
        intent.putExtra("room_id", roomId2);
        intent.putExtra("is_muted", isMuted2);
        intent.putExtra("from_user_id", fromUserId2);
        intent.putExtra("target_user_id", targetUserId2);
        intent.putExtra("is_host", isHost2);
        intent.putExtra("target_isOwner", isTargOwner);
        intent.putExtra("session_id", sessionId2);
        intent.putExtra("report_chat_record", record);
        context.startActivity(intent);
    }

    /**
     * Does nothing when sessionId is empty. A blacklisted session is removed at once with no
     * prompt; otherwise a dialog asks first and adds it only on the positive button.
     */
    public final void toggleBlock() {
        if (!TextUtils.isEmpty(this.sessionId)) {
            if (NIMClient.getService(FriendService.class).isInBlackList(this.sessionId)) {
                NIMClient.getService(FriendService.class).removeFromBlackList(this.sessionId);
                ((TextView) findViewById(R.id.tv_block)).setText(R.string.userpopup_button_block);
                showShortToast(R.string.unblock_toast);
                return;
            }
            new CommonDialog.CommonDialogBuilder().setTitle(getString(R.string.block_title)).setContent(getString(R.string.block_content)).setPositiveBtn(getString(R.string.userpopup_button_block), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(RoomUserSettingActivity.this.sessionId)) {
                        NIMClient.getService(FriendService.class).addToBlackList(RoomUserSettingActivity.this.sessionId);
                        ((TextView) RoomUserSettingActivity.this.findViewById(R.id.tv_block)).setText(R.string.unblock);
                    }
                    RoomUserSettingActivity.this.showShortToast(R.string.blacklist_toast3);
                }
            }).setNegativeBtn(getString(R.string.view_component_button_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).create(this).show();
        }
    }
}
