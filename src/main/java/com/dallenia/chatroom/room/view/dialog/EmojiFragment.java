/*
 * One emoji tab in the input dialog. Its tab bean is stored in the arguments and read back in
 * initEarly. loadData then fills the list one of two ways: from the tab's own pictures plus the
 * built-in emoji set when the type is 1, or otherwise by requesting the package detail through the
 * view model and converting each entry. The click listener from setEmojiClick is handed to the
 * emoji view in initView and again on every resume.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.zalrivo.model.pb.Emoji;
import com.zalrivo.model.pb.System.UserPicture;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.viewmodel.EmojiViewModel;
import com.dallenia.chatroomsignal.emoji.room.RoomEmojiView;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.EmojiType;

import app.chatroom.emoji.EmojiData;
import app.chatroom.mic.base.BaseBindingFragment;
import app.context.Logger;
import app.databinding.RoomEmojiBinding;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseBindingFragment<RoomEmojiBinding> {

    /**
     * Stops a repeated initView from registering the loading view and callback a second time.
     */
    private boolean isInited = false;

    private RoomEmojiView.EmojiClickListener mEmojiClick;

    private List<EmojiBean> mEmojiList = new ArrayList<>();

    private InputDialog.EmojiTabBean mEmojiTabBean;
    private EmojiViewModel mEmojiViewModel;

    /** The fragment manager recreates the tab through this constructor; the tab comes back from the arguments. */
    public EmojiFragment() {
        mEmojiViewModel = new EmojiViewModel();
    }

    public EmojiFragment(InputDialog.EmojiTabBean emojiTabBean) {
        this();
        mEmojiTabBean = emojiTabBean;
        Bundle arguments = new Bundle();
        arguments.putSerializable("emojiTab", emojiTabBean);
        setArguments(arguments);
    }

    /**
     * Converted entries are always GIF and big-picture. The long id is cast to int, so ids outside
     * the int range wrap.
     */
    private EmojiBean emoji2Bean(Emoji.EmojiInfo emojiInfo) {
        EmojiBean bean = new EmojiBean();
        bean.emojiName = emojiInfo.getName();
        bean.url = emojiInfo.getPngUrl();
        bean.gifUrl = emojiInfo.getUrl();
        bean.id = (int) emojiInfo.getId();
        bean.type = EmojiType.GIF;
        bean.isBigPic = true;
        return bean;
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_emoji;
    }

    @Override
    public void initEarly(Bundle savedInstanceState) {
        super.initEarly(savedInstanceState);
        // Reads the tab from the arguments, which also works after the fragment is recreated
        // through the no-argument constructor.
        mEmojiTabBean = (InputDialog.EmojiTabBean) requireArguments().getSerializable("emojiTab");
    }

    @Override
    public void initView(View view) {
        if (isInited)
            return;
        isInited = true;

        super.initView(view);

        // loadData is also the retry action for the loading view.
        setLoading(mBinding.emojiView, new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
        mBinding.emojiView.setCallback(mEmojiClick);

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void loadData() {
        // Cleared first so that a retry does not append duplicates.
        mEmojiList.clear();

        // Type 1 tabs need no request: the tab's pictures come first, then the built-in emoji.
        if (mEmojiTabBean.getType() == 1) {
            mLoadingAndRetryManager.showContent();
            final List<UserPicture> pictures = mEmojiTabBean.getGiftRsp().getPicturesList();
            for (UserPicture picture : pictures) {
                EmojiBean bean = new EmojiBean();
                bean.type = EmojiType.GIF;
                bean.emojiName = picture.getName();
                bean.url = picture.getUrl();
                bean.isShowInAuditorium = picture.getIsShowInAuditorium();
                bean.isBigPic = false;
                mEmojiList.add(bean);
            }

            mEmojiList.addAll(EmojiData.emojis);
            mBinding.emojiView.setEmojiList(mEmojiList);
            return;
        }

        // Any other type fetches its package by id. Each converted entry is tagged with that
        // package id.
        mLoadingAndRetryManager.showLoading();
        mEmojiViewModel.emojiPackageDetailRQ(mEmojiTabBean.getId())
                .observe(this, queryEmojiInfoRspDataResult -> {
                    if (queryEmojiInfoRspDataResult.isSucceed()) {
                        mLoadingAndRetryManager.showContent();
                        for (Emoji.EmojiInfo emojiInfo : queryEmojiInfoRspDataResult.getData().getEmojiInfoListList()) {
                            EmojiBean emojiBean = emoji2Bean(emojiInfo);
                            emojiBean.packageId = mEmojiTabBean.getId();
                            mEmojiList.add(emojiBean);
                        }
                    } else {
                        mLoadingAndRetryManager.showRetry();
                        Logger.d(getClass().getName(), String.format("request error code=%d, msg=%s",
                                queryEmojiInfoRspDataResult.getRetCode(), queryEmojiInfoRspDataResult.getErrorMessage()));
                    }
                    // Runs on failure too, so a failed request leaves the view with an empty list
                    // behind the retry state.
                    mBinding.emojiView.setEmojiList(mEmojiList);
                });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // mBinding is null until the view is created, so a resume before that only stores the
        // listener.
        if (mBinding != null)
            mBinding.emojiView.setCallback(mEmojiClick);
    }

    public void setEmojiClick(RoomEmojiView.EmojiClickListener emojiClick) {
        mEmojiClick = emojiClick;
    }

}
