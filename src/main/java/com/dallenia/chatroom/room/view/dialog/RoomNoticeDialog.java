/*
 * Shows and edits a room's announcement in a transparent, title-less dialog fragment. State
 * arrives through the constructor or the public update method and is kept in fields saved to and
 * restored from the instance-state bundle. After the view is inflated, initUI finds the views,
 * wires the listeners and calls updateUI, which resets the dialog to read-only mode. Owners can
 * switch to an edit mode and save, which sends the text through RoomAnnouncementSender. Its
 * success and failure callbacks come back through NoticeUpdateCallback and are applied on the main
 * thread.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallenia.chatroom.R;

import ludo.hall.api.NoticeUpdateCallback;
import app.country.RoomAnnouncementSender;
import chat.util.ClickGuard;
import app.util.Logger;
import app.util.ToastUtils;
import app.context.AppContext;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Desc:房间公告弹窗
 */

public class RoomNoticeDialog extends DialogFragment implements NoticeUpdateCallback {
    private View conentView;
    private TextView mNumTv;
    private TextView mSaveBtn;
    private EditText mEditEt;
    private ImageView mCloseIv;
    private TextView mEditBtn;
    private TextView mBackTv;
    private TextView mTitle;
    private TextView noticePopTv;
    private TextView mErrorTip;
    private RelativeLayout mNoticeLayout;
    private RoomAnnouncementSender mPresenter;
    private String noitce;
    private String title;
    private long mRoomId;
    private long mUid;
    private InputMethodManager manager;

    public RoomNoticeDialog(long roomId, long uid, boolean isOwner, String title, String notice) {
        // needUpdate is false because no views exist yet, and updateUI would touch null fields.
        update(roomId, uid, isOwner, title, notice, false);
    }

    /**
     * Used by the system when it recreates the fragment; the state comes back in onCreate.
     */
    public RoomNoticeDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the same five values onSaveInstanceState writes, again without touching
            // views that are not yet inflated.
            update(savedInstanceState.getLong("roomId"), savedInstanceState.getLong("uid"),
                    savedInstanceState.getBoolean("isOwner"), savedInstanceState.getString("title"),
                    savedInstanceState.getString("notice"), false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("roomId", mRoomId);
        outState.putLong("uid", mUid);
        outState.putBoolean("isOwner", isOwner);
        outState.putString("title", title);
        outState.putString("notice", noitce);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        mEditEt = conentView.findViewById(R.id.notice_pop_et);
        mNumTv = (TextView) conentView.findViewById(R.id.notice_pop_num_tv);
        mSaveBtn = conentView.findViewById(R.id.notice_pop_save_btn);
        mCloseIv = conentView.findViewById(R.id.room_notice_close);
        mEditBtn = conentView.findViewById(R.id.room_notice_edit_btn);
        mNoticeLayout = conentView.findViewById(R.id.notice_layout);
        mBackTv = conentView.findViewById(R.id.room_notice_back);
        mErrorTip = conentView.findViewById(R.id.notice_error_tv);
        noticePopTv = conentView.findViewById(R.id.notice_pop_tv);
        mTitle = conentView.findViewById(R.id.room_notice_title);
        mPresenter = new RoomAnnouncementSender();
        mPresenter.setListener(this);
        // Keeps the first filter the EditText already has and adds the whitespace filter after it,
        // so the view must already carry at least one filter or the index fails.
        mEditEt.setFilters(new InputFilter[]{mEditEt.getFilters()[0], mInputFilter});
        manager = (InputMethodManager) AppContext
                .get().getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 当输入的文字长度改变，及时隐藏提示语
                mErrorTip.setVisibility(View.GONE);
                String content = mEditEt.getText().toString();
                // Beyond 500 characters the counter and save button are left as they were at the
                // last shorter length.
                if (content.length() > 500) {
                    return;
                }
                // An empty field fades the save button and makes it unclickable; any text restores
                // it.
                if (content.length() == 0) {
                    mSaveBtn.setBackgroundResource(R.drawable.room_yellow_button_bg_p50);
                    mSaveBtn.setClickable(false);
                } else {
                    mSaveBtn.setBackgroundResource(R.drawable.room_yellow_button_bg);
                    mSaveBtn.setClickable(true);
                }
                mNumTv.setText(AppContext.get().getString(R.string.enter_your_bio_length,
                        content.length()));
            }
        });
        mSaveBtn.setOnClickListener((v -> {
            if (ClickGuard.isFastDoubleClick(R.id.notice_pop_save_btn,
                    500)) {
                // 限制短时间多次点击
                return;
            }
            String notice;
            // In edit mode the typed text is sent, otherwise the shown notice is resent as is,
            // which lets an owner push the current notice without editing.
            if (mEditEt.getVisibility() == View.VISIBLE) {
                notice = mEditEt.getText().toString();
            } else {
                notice = noticePopTv.getText().toString();
            }
            // Whitespace-only text counts as empty, so "   " shows a toast and nothing is sent.
            if (TextUtils.isEmpty(notice.trim())) {
                ToastUtils.showText(AppContext.get().getString(R.string.input_content_is_empty));
                return;
            }
            // 更新房间公告
            mPresenter.sendAnnouncement(mUid, mRoomId, notice);
            // 立即刷新公告
            noticePopTv.setText(notice);
        }));

        mCloseIv.setOnClickListener((v -> {
            // Discards unsaved edits by copying the shown notice back into the editor before
            // closing.
            mEditEt.setText(noticePopTv.getText().toString());
            dismiss();
        }));

        mBackTv.setOnClickListener((v -> {
            // Returns to read-only mode: hides the keyboard, restores the send label and replaces
            // the editor text with the shown notice, so edits are dropped.
            mEditBtn.setVisibility(View.VISIBLE);
            mBackTv.setVisibility(View.GONE);
            manager.hideSoftInputFromWindow(mEditEt.getWindowToken(), 0);
            mSaveBtn.setText(R.string.room_notice_send_to_message);
            mEditEt.setText(noticePopTv.getText().toString());
            noticePopTv.setVisibility(View.VISIBLE);
            mEditEt.setVisibility(View.GONE);
        }));

        mEditBtn.setOnClickListener((v -> {
            if (ClickGuard.isFastDoubleClick(R.id.room_notice_edit_btn,
                    500)) {
                // 限制短时间多次点击
                return;
            }
            mEditEt.setVisibility(View.VISIBLE);
            String content = mEditEt.getText().toString();
            if (content.length() == 0) {
                mSaveBtn.setBackgroundResource(R.drawable.room_yellow_button_bg_p50);
                mSaveBtn.setClickable(false);
            } else {
                mSaveBtn.setBackgroundResource(R.drawable.room_yellow_button_bg);
                mSaveBtn.setClickable(true);
            }
            noticePopTv.setVisibility(View.GONE);
            mSaveBtn.setText(R.string.room_notice_save_and_send);
            // This setText fires the TextWatcher, which recomputes the save button state and
            // counter from the copied notice.
            mEditEt.setText(noticePopTv.getText().toString());
            mEditEt.setSelection(mEditEt.getText().length());
            mEditEt.requestFocus();
            mEditBtn.setVisibility(View.GONE);
            mBackTv.setVisibility(View.VISIBLE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT; whether the keyboard was shown is only
            // logged.
            Logger.logDefault("房间公告弹窗键盘是否弹出 ： " + manager.showSoftInput(mEditEt, 1));
        }));
        updateUI();
    }

    /**
     * 刷新UI
     */
    private void updateUI() {
        // Non-owners get no save, counter or edit controls, so they can only read the notice.
        if (!isOwner) {
            mSaveBtn.setVisibility(View.GONE);
            mNumTv.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
        } else {
            mSaveBtn.setVisibility(View.VISIBLE);
            mNumTv.setVisibility(View.VISIBLE);
            mEditBtn.setVisibility(View.VISIBLE);
            mBackTv.setVisibility(View.GONE);
        }
        // 重置公告ui
        mErrorTip.setVisibility(View.GONE);
        // Both the editor and the read-only view get the stored notice, and the dialog always ends
        // in read-only mode.
        mEditEt.setText(noitce);
        mTitle.setText(title);
        noticePopTv.setText(noitce);
        noticePopTv.setVisibility(View.VISIBLE);
        mEditEt.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // from a container.
        conentView = inflater.inflate(R.layout.notice_pop_window, null);
        // The no-title feature must be requested before content is set on the window, which is why
        // it happens here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//另这里为透明
        return conentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI needs conentView from onCreateView, so it runs only once the view exists.
        initUI();
    }

    // 公告内容为空时去掉输入内容首尾的空白
    public InputFilter mInputFilter = (source, start, end, dest, dstart, dend) -> {
        String speChat = source.toString();
        // When the existing text is blank, the inserted text is trimmed; typing "  hi " into an
        // empty field inserts "hi". Once there is content, spaces pass through unchanged.
        if (TextUtils.isEmpty(dest.toString().trim())) {
            speChat = source.toString().trim();
        }
        return speChat;
    };

    public void update(long roomId, long uid, boolean isOwner, String title, String notice) {
        // Refreshes the views at once, so this public form must only be called after onViewCreated
        // has run initUI.
        update(roomId, uid, isOwner, title, notice, true);
    }

    @Override
    public void updateNoticeFailure(long errorCode, String message) {
        // Error UI changes are posted to the main thread through scheduleDirect.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            // Code 7001 shows the sensitive-words message inline, under the editor; other codes
            // give a toast prefixed with the title.
            if (errorCode == 7001L) {
                // 包含敏感词
                mErrorTip.setText(R.string.room_notice_sensitive_words);
                mErrorTip.setVisibility(View.VISIBLE);
            } else {
                // 其他原因修改房间公告失败
                ToastUtils.showText(title + AppContext.get().getString(R.string.room_notice_update_failure));
            }
        });
    }

    @Override
    public void updateNoticeSuccess() {
        // Success only closes the dialog; the shown notice was already updated when the save was
        // pressed.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            //修改房间公告成功
            dismiss();
        });
    }

    /**
     * Stores all five values; needUpdate decides whether the views are refreshed now.
     */
    private void update(long roomId, long uid, boolean isOwner, String title, String notice, boolean needUpdate) {
        this.mRoomId = roomId;
        this.mUid = uid;
        this.isOwner = isOwner;
        this.noitce = notice;
        this.title = title;
        if (needUpdate) {
            updateUI();
        }
    }

    /**
     * Its initializer runs before any constructor body, so the constructor's update call still
     * wins.
     */
    private boolean isOwner = false;
}
