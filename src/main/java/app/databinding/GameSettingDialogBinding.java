/*
 * Declares the views of the dialog_game_setting layout (a list, four text views and the root) plus
 * a nullable click proxy that the concrete subclass sets through setClickProxy. The static bind
 * methods wrap a view that is already inflated instead of inflating one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.GameSettingDialogFragment;

import androidx.databinding.DataBindingUtil;

public abstract class GameSettingDialogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTip;
    /**
     * Mutable and null at first, unlike the final view fields.
     */
    @Nullable
    public GameSettingDialogFragment.ClickProxy clickProxy;
    @NonNull
    public final ConstraintLayout rootLayout;

    public GameSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView tvCancel, TextView tvConfirm, TextView tvTitle, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
        this.tvTip = tvTip;
    }

    public abstract void setClickProxy(@Nullable GameSettingDialogFragment.ClickProxy clickProxy);

    @NonNull
    public static GameSettingDialogBinding bind(@NonNull View root) {
        // Uses the default component from DataBindingUtil; the deprecated overload lets a caller
        // pass its own. ViewDataBinding.bind chooses the binding by layout id, so the cast holds
        // only if that id maps to this type.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GameSettingDialogBinding bind(@NonNull View root, @Nullable Object component) {
        return (GameSettingDialogBinding) ViewDataBinding.bind(component, root, R.layout.dialog_game_setting);
    }
}
