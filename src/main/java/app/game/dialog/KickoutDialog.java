/*
 * Dialog that asks to confirm removing a user and shows a hint built from the user's name and an
 * amount. The Builder holds the user's name, avatar and id as observable fields, plus the amount.
 * initView formats the hint from these values, and updateTotal can later refresh both the hint and
 * the builder's amount from new user details. Clicks on the close and confirm views map to the
 * builder's negative and positive actions, and every click dismisses the dialog.
 */
package app.game.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.GameUserDetail;

import app.ui.base.BaseDialog;
import app.ui.binding.KickoutDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

public final class KickoutDialog extends BaseDialog<KickoutDialog.Builder> {
    public KickoutDialogBinding binding;

    /**
     * Reads through to the builder, so it reflects the latest value written by setUserInfo or
     * updateTotal.
     */
    public final long getAmount() {
        return ((Builder)this.builder).getAmount();
    }

    /**
     * Requires the binding from getViewDataBinding. Picks the playing total when isPlaying is true
     * and the waiting total otherwise. For example, with playing 300, waiting 120 and isPlaying
     * false, the total is 120.
     */
    public final void updateTotal(@NotNull GameUserDetail gameUserDetail, boolean isPlaying) {
        Intrinsics.checkNotNullParameter(gameUserDetail, "gameUserDetail");
        long total;
        if (isPlaying) {
            total = gameUserDetail.getPayment().getPlayingTotal();
        } else {
            total = gameUserDetail.getPayment().getWaitingTotal();
        }

        // Details for any other user are ignored, so the hint and the amount change only when the
        // id matches the uid set on the builder.
        if (Intrinsics.areEqual(gameUserDetail.getUser().getUserId(), ((Builder)this.builder).getUidField().get())) {
            String format = this.getContext().getString(R.string.game_popup_hint_kickout);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.game_popup_hint_kickout)");
            // The format string takes two arguments in order: the total, then the name.
            String session = String.format(format, Arrays.copyOf(new Object[]{total, ((Builder)this.builder).getNameField().get()}, 2));
            Intrinsics.checkNotNullExpressionValue(session, "java.lang.String.format(format, *args)");
            KickoutDialogBinding kickoutBinding = this.binding;
            if (kickoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            kickoutBinding.hintView.setText((CharSequence)session);
            // Stores the new total so that getAmount reports the figure now shown.
            this.builder.setAmount(total);
        }

    }

    @NotNull
    @Override
    public ViewDataBinding getViewDataBinding() {
        KickoutDialogBinding kickoutBinding = KickoutDialogBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(kickoutBinding, "inflate(LayoutInflater.from(context))");
        this.binding = kickoutBinding;
        if (kickoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Close and confirm both route to onClick, which tells them apart by id.
        kickoutBinding.closeButton.setOnClickListener(this);
        kickoutBinding = this.binding;
        if (kickoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        kickoutBinding.confirmButton.setOnClickListener(this);
        kickoutBinding = this.binding;
        if (kickoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return (ViewDataBinding)kickoutBinding;
    }

    @Override
    public void initView(@Nullable Context context, @Nullable View view) {
        this.binding.setBuilder(this.builder);
        this.binding.setDialog(this);
        // With a null context the hint keeps its layout text, but the builder and the dialog are
        // still bound.
        if (context != null) {
            String format = context.getString(R.string.game_popup_hint_kickout);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.game_popup_hint_kickout)");
            String session = String.format(format,
                    Arrays.copyOf(new Object[]{this.builder.getAmount(), this.builder.getNameField().get()}, 2));
            Intrinsics.checkNotNullExpressionValue(session, "java.lang.String.format(format, *args)");
            KickoutDialogBinding kickoutBinding = this.binding;
            if (kickoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            kickoutBinding.hintView.setText((CharSequence)session);
        }

    }

    @Override
    public int getRootLayout(@Nullable Context context, @Nullable KickoutDialog.Builder dialogBuilder) {
        return R.layout.dialog_game_kick;
    }

    @Override
    public void onClick(@Nullable View view) {
        if (view != null) {
            // iv_close runs doNegative and tv_ok runs doPositive. Other ids take no action, and
            // every non-null click then dismisses.
            switch(view.getId()) {
                case R.id.iv_close:
                    this.doNegative(view);
                default:
                    break;
                case R.id.tv_ok:
                    this.doPositive(view);
            }

            this.dismiss();
        }

    }

    @Override
    public int getDialogGravity() {
        return 17;
    }

    public KickoutDialog(@NotNull Context mContext, @NotNull KickoutDialog.Builder mBuilder) {
        super(mContext, mBuilder);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mBuilder, "mBuilder");
    }

    public static final class Builder extends BaseDialog.DialogBuilder<KickoutDialog.Builder> {
        @NotNull
        public ObservableField<String> avatarField;
        @NotNull
        public ObservableField<String> nameField;
        public long amount;
        @NotNull
        public ObservableField<String> uidField;

        @NotNull
        public final ObservableField<String> getAvatarField() {
            return this.avatarField;
        }

        @NotNull
        public final ObservableField<String> getNameField() {
            return this.nameField;
        }

        public final long getAmount() {
            return this.amount;
        }

        public final void setAmount(long amount) {
            this.amount = amount;
        }

        @NotNull
        public final ObservableField<String> getUidField() {
            return this.uidField;
        }

        @NotNull
        public final KickoutDialog.Builder setUserInfo(@NotNull String name, @NotNull String avatar, @NotNull String uid, long amount) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(uid, "uid");
            this.nameField.set(name);
            this.uidField.set(uid);
            this.avatarField.set(avatar);
            this.amount = amount;
            return this;
        }

        @NotNull
        public final KickoutDialog build(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new KickoutDialog(context, this);
        }

        /**
         * The fields start empty but are never null, so the getters can be called before
         * setUserInfo; until then the values they hold are null.
         */
        public Builder() {
            this.avatarField = new ObservableField();
            this.nameField = new ObservableField();
            this.uidField = new ObservableField();
        }
    }
}
