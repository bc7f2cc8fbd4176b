/*
 * Centered guide dialog that leads the user into a room. Its builder holds observable strings for
 * the cover, body text, and left and right images and captions. setData fills them from a cover
 * URL and an optional UserGuide, and create builds the dialog. initView reads the binding stored
 * by getViewDataBinding, so it depends on that call coming first. It binds the builder and dialog
 * to the layout and substitutes bundled images for empty URLs. Taps on the cover, the OK button or
 * the content areas log a click with a source label, run the positive action and dismiss.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.UserGuide;
import com.dallenia.chatroom.R;
import com.dallenia.stat.StatEntity;

import app.ui.base.BaseDialog;
import app.context.AppContext;
import app.databinding.HomeRoomGuideBinding;
import app.stat2.StatManager;

public final class HomeRoomGuideDialog extends BaseDialog<HomeRoomGuideDialog.HomeRoomGuideDialogBuilder> {

    private HomeRoomGuideBinding binding;

    public static final class HomeRoomGuideDialogBuilder extends BaseDialog.DialogBuilder<HomeRoomGuideDialogBuilder> {

        /**
         * The setters replace these objects outright, while setData writes into whichever objects
         * are current.
         */
        private ObservableField<String> coverUrl = new ObservableField<>();
        private ObservableField<String> contentText = new ObservableField<>();

        private ObservableField<String> imgUrlLeft = new ObservableField<>();
        private ObservableField<String> imgUrlRight = new ObservableField<>();
        private ObservableField<String> textLeft = new ObservableField<>();
        private ObservableField<String> textRight = new ObservableField<>();

        public final ObservableField<String> getCoverUrl() {
            return this.coverUrl;
        }

        public final void setCoverUrl(ObservableField<String> coverUrl) {
            this.coverUrl = coverUrl;
        }


        public final ObservableField<String> getContentText() {
            return this.contentText;
        }

        public final void setContentText(ObservableField<String> contentText) {
            this.contentText = contentText;
        }


        public final ObservableField<String> getImgUrlLeft() {
            return this.imgUrlLeft;
        }

        public final void setImgUrlLeft(ObservableField<String> imgUrlLeft) {
            this.imgUrlLeft = imgUrlLeft;
        }


        public final ObservableField<String> getImgUrlRight() {
            return this.imgUrlRight;
        }

        public final void setImgUrlRight(ObservableField<String> imgUrlRight) {
            this.imgUrlRight = imgUrlRight;
        }


        public final ObservableField<String> getTextLeft() {
            return this.textLeft;
        }

        public final void setTextLeft(ObservableField<String> textLeft) {
            this.textLeft = textLeft;
        }


        public final ObservableField<String> getTextRight() {
            return this.textRight;
        }

        public final void setTextRight(ObservableField<String> textRight) {
            this.textRight = textRight;
        }


        /**
         * The body text defaults to a resource string and is replaced only by non-empty guide
         * text. Image URLs and captions are copied as given, even when null. With a null guide the
         * images stay empty, so initView shows the bundled ones.
         */
        public final HomeRoomGuideDialogBuilder setData(final String cover, final UserGuide userGuide) {
            coverUrl.set(cover);
            contentText.set(AppContext.get().getString(R.string.home_newer_guidance_text));

            if (userGuide != null) {
                if (!TextUtils.isEmpty(userGuide.getText())) {
                    getContentText().set(userGuide.getText());
                }

                getImgUrlLeft().set(userGuide.getLeftUrl());
                getImgUrlRight().set(userGuide.getRightUrl());
                getTextLeft().set(userGuide.getLeftText());
                getTextRight().set(userGuide.getRightText());
            }

            return this;
        }


        public HomeRoomGuideDialog create(final Context context) {
            return new HomeRoomGuideDialog(context, this);
        }
    }

    private void gotoRoom(final View view, final String traceFrom) {
        // traceFrom records which area was tapped: cover, button or other.
        StatEntity statEntity = new StatEntity(null, traceFrom, null, null, null, null, null, null, null, 509, null);
        StatManager.INSTANCE.trackEvent("home_guide_button_enter_click", statEntity);

        doPositive(view);
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        final HomeRoomGuideBinding binding = HomeRoomGuideBinding.inflate(LayoutInflater.from(getContext()));
        this.binding = binding;

        return binding;
    }

    public HomeRoomGuideDialog(android.content.Context mContext, HomeRoomGuideDialog.HomeRoomGuideDialogBuilder mBuilder) {
        super(mContext, mBuilder);
    }

    @Override
    public void initView(final Context context, final View view) {
        // Uses the binding stored by getViewDataBinding; it would be null if that had not run
        // first.
        HomeRoomGuideBinding binding = this.binding;

        binding.setBuilder(builder);
        binding.setDialog(this);

        // A null or empty left URL falls back to a bundled drawable, and the right URL is handled
        // the same way below.
        if (TextUtils.isEmpty(builder.getImgUrlLeft().get())) {
            HomeRoomGuideBinding binding2 = this.binding;

            binding2.leftImage.setActualImageResource(R.drawable.home_guide3);
        }

        if (TextUtils.isEmpty(builder.getImgUrlRight().get())) {
            HomeRoomGuideBinding binding3 = this.binding;

            binding3.rightImage.setActualImageResource(R.drawable.home_guide4);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps map to labels by view id: iv_cover gives "cover", tv_ok gives "button", and iv_top,
        // tv_content or layout_content2 give "other". A null view or any other id returns without
        // logging or dismissing.
        Integer i;

        if (view == null) {
            i = null;
        } else {
            i = view.getId();
        }
        int id = R.id.iv_cover;

        // The nested conditional yields 1 only when the id equals the cover id, so 0 means "not
        // the cover".
        if ((i == null ? 0 : i != id ? 0 : 1) == 0) {
            int id2 = R.id.tv_ok;

            if ((i == null ? 0 : i != id2 ? 0 : 1) == 0) {
                int id3 = R.id.iv_top;
                // Non-short-circuit | on booleans gives the same result as ||, because each side
                // is null-checked on its own.
                boolean flag = (i != null && i == id3) | (i != null && i == R.id.tv_content);
                int id4 = R.id.layout_content2;
                boolean flag2 = flag | (i != null && i == id4);

                if (!flag2) {
                    return;
                }

                gotoRoom(view, "other");
                dismiss();
                return;
            }
            gotoRoom(view, "button");
            dismiss();
        } else {
            gotoRoom(view, "cover");
            dismiss();
        }
    }

    @Override
    public int getRootLayout(final Context context, final HomeRoomGuideDialog.HomeRoomGuideDialogBuilder b) {
        return R.layout.dialog_home_room_guide;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }
}
