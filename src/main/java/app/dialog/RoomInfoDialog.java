/*
 * Centred dialog for entering a room title and choosing a cover image. initView restores the last
 * saved cover URL and title from a named preferences store. setCoverUri records a locally picked
 * image in the builder. putRoomExtras copies the cover and the title into an Intent, preferring
 * the local path over the URL, and saves a non-empty title for next time. Clicks on the cover,
 * close and ok views map to doPositive, dismiss and doNegative respectively.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import app.context.SpUtils;
import app.lifecycle.PhotoPicker;
import app.ui.base.BaseDialog;
import app.ui.binding.EditProfileBinding;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

public final class RoomInfoDialog extends BaseDialog<RoomInfoDialog.Builder> {

    public static final class Builder extends BaseDialog.DialogBuilder<Builder> {
        public String imgUrl = ""; // 网络图片路径
        public String coverPath = ""; // 选择的图片地址

        public final RoomInfoDialog create(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new RoomInfoDialog(context, this);
        }

        public final String getMImgUrl() {
            return imgUrl;
        }

        public final void setMImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public final String getMCoverPath() {
            return coverPath;
        }

        public final void setMCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }
    }

    public EditProfileBinding binding;

    @Override
    public int getRootLayout(Context context,Builder mBuilder) {
        return R.layout.dialog_create_room;
    }

    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    public RoomInfoDialog(Context mContext, Builder mBuilder) {
        super(mContext, mBuilder);
    }

    public final boolean isTitleValid() {
        // Length counts UTF-16 chars: 30 passes and 31 shows the too-long toast and returns false;
        // an empty title is accepted.
        if (binding.inputField.getText().toString().length() > 30) {
            Toast.makeText(getContext(), R.string.nickname_too_long, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public final void setCoverUri(Uri uri) {
        if (uri != null) {
            ((Builder) this.builder).setMCoverPath(uri.getPath());
            binding.avatarView.setImageURI(uri, (Object) this);
            PhotoPicker.INSTANCE.prefetchImage(uri);
        }
    }

    public final void putRoomExtras(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A picked local cover wins over the remembered URL. If both are empty, neither a path nor
        // a url extra is added.
        if (!TextUtils.isEmpty(((Builder)this.builder).getMCoverPath())) {
            intent.putExtra("path", ((Builder)this.builder).getMCoverPath());
        } else if (!TextUtils.isEmpty(((Builder)this.builder).getMImgUrl())) {
            intent.putExtra("url", ((Builder)this.builder).getMImgUrl());
        }

        String title = binding.inputField.getText().toString();
        // The title extra is always added, even when it is empty.
        intent.putExtra("title", title);
        /*暂存名字*/
        if (!TextUtils.isEmpty(title)) {
            // An empty title leaves the previously saved name in place.
            SpUtils.getNamed("ludo_config").putString("room_name", title);
        }
    }

    public ViewDataBinding getViewDataBinding() {
        EditProfileBinding inflated = EditProfileBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
        this.binding = (EditProfileBinding)inflated;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return (ViewDataBinding)binding;
    }

    public void initView(Context context, View view) {
        binding.setFragmentBinding(builder);
        binding.setFragmentBindingSpec(this);
        // With no saved cover, a bundled default image is shown and imgUrl stays empty. Otherwise
        // the URL becomes the builder's imgUrl, so putRoomExtras sends it unless a new cover is
        // picked.
        String cover = SpUtils.getNamed("ludo_config").getString("room_cover");
        if (TextUtils.isEmpty(cover)) {
            binding.avatarView.setActualImageResource(2131231113);
        } else {
            ((Builder)this.builder).setMImgUrl(cover);
            binding.avatarView.setImageURI(cover);
        }

        // Prefills the input with the last saved title, if any.
        String name = SpUtils.getNamed("ludo_config").getString("room_name");
        if (!TextUtils.isEmpty(name)) {
            binding.inputField.setText(name);
        }
    }

    public void onClick(View v) {
        // A null view or an unmatched id does nothing.
        Integer id = v == null ? null : v.getId();
        if (id != null && id == R.id.iv_cover) {
            this.doPositive(v);
        } else if (id != null && id == R.id.iv_close) {
            this.dismiss();
        } else if (id != null && id == R.id.tv_ok) {
            this.doNegative(v);
        }
    }

}
