/*
 * Dialog that lists game users in a RecyclerView. initView creates the list adapter, gives it the
 * action listener stored on the builder and attaches it to the list. showUsers then pushes a user
 * list into that adapter. Any click handled by the dialog dismisses it.
 */
package app.game.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.game.data.GameUserInfo;

import app.room.comment.GameUserAdapter;
import app.ui.adapter2.RecyclerViewHelper;
import app.ui.base.BaseDialog;
import app.ui.binding.DialogGameUserListBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class UserListDialog extends BaseDialog<UserListDialog.Builder> {
    public DialogGameUserListBinding binding;
    public GameUserAdapter mAdapter;

    /**
     * Must be called after initView, because the adapter is created there. Before that the adapter
     * field is null and the check below throws.
     */
    public final void showUsers(@NotNull ArrayList<GameUserInfo> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RecyclerView recyclerView = this.binding.recyclerView;
        GameUserAdapter userAdapter = this.mAdapter;
        if (userAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        RecyclerViewHelper.bindList(recyclerView, userAdapter, list, false, false);
    }

    @Nullable
    @Override
    public ViewDataBinding getViewDataBinding() {
        DialogGameUserListBinding listBinding = DialogGameUserListBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(listBinding, "inflate(LayoutInflater.from(context))");
        // Unlike the other dialogs, no click listeners are registered here. The binding receives
        // the builder as its listener in initView.
        this.binding = listBinding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return listBinding;
    }

    @Override
    public void initView(@Nullable Context context, @Nullable View view) {
        this.binding.setListener(this.builder);
        this.binding.setViewModel(this);
        // A null context throws here, because the adapter is built from it.
        Intrinsics.checkNotNull(context);
        this.mAdapter = new GameUserAdapter(context);
        GameUserAdapter userAdapter = this.mAdapter;
        if (userAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // The listener is read from the builder at this point, so setAdapterOptions must be called
        // before the view is set up for the adapter to receive it.
        userAdapter.setListener(this.builder.getAdapterOptions());
        RecyclerView recyclerView = this.binding.recyclerView;
        userAdapter = this.mAdapter;
        if (userAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recyclerView.setAdapter(userAdapter);
    }

    @Override
    public int getRootLayout(@Nullable Context context, @Nullable UserListDialog.Builder dialogBuilder) {
        return R.layout.dialog_game_user_list;
    }

    @Override
    public void onClick(@Nullable View view) {
        // Dismisses on any clicked view, with no positive or negative action.
        this.dismiss();
    }

    @Override
    public int getDialogGravity() {
        return 17;
    }

    public UserListDialog(@NotNull Context mContext, @NotNull UserListDialog.Builder mBuilder) {
        super(mContext, mBuilder);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mBuilder, "mBuilder");
    }


    public static final class Builder extends BaseDialog.DialogBuilder<UserListDialog.Builder> {
        public final GameUserAdapter.UserActionListener getAdapterOptions() {
            return this.adapterOptions;
        }

        /**
         * Returns this for chaining. A null listener is stored as it is.
         */
        public final UserListDialog.Builder setAdapterOptions(GameUserAdapter.UserActionListener listener) {
            this.adapterOptions = listener;
            return this;
        }

        @NotNull
        public final UserListDialog build(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new UserListDialog(context, this);
        }

        public GameUserAdapter.UserActionListener adapterOptions;
    }
}
