/*
 * Centered dialog whose layout binding receives the builder as click proxy and the dialog itself.
 * RoomGuideClickProxy holds the text in an observable field, and build creates the dialog from it.
 * getViewDataBinding inflates RoomGuideDialogBinding and keeps it in binding. initView reads that
 * field, so it throws unless getViewDataBinding ran first. A click on tv_ok runs the positive
 * action, a click on iv_close the negative one, and every click dismisses.
 */
package app.room2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

import app.databinding.RoomGuideDialogBinding;
import app.ui.base.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RoomGuideItem extends BaseDialog<RoomGuideItem.RoomGuideClickProxy> {
    public static final class RoomGuideClickProxy extends BaseDialog.DialogBuilder<RoomGuideClickProxy> {
        /**
         * Observable, so a layout bound to it sees later changes made through setContent.
         */
        public ObservableField<String> content = new ObservableField<>();

        public final RoomGuideItem build(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new RoomGuideItem(context, this);
        }

        public final ObservableField<String> getContent() {
            return this.content;
        }

        /**
         * Rejects null text and returns the builder itself for chaining.
         */
        public final RoomGuideClickProxy setContent(String text) {
            Intrinsics.checkNotNullParameter(text, "content");
            this.content.set(text);
            return this;
        }
    }

    public RoomGuideDialogBinding binding;

    /**
     * The superclass constructor runs before the argument checks, so it receives the arguments
     * unchecked.
     */
    public RoomGuideItem(Context context, RoomGuideClickProxy roomGuideClickProxy) {
        super(context, roomGuideClickProxy);
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(roomGuideClickProxy, "mBuilder");
    }

    @Override
    public int getRootLayout(Context context, RoomGuideClickProxy roomGuideClickProxy) {
        return R.layout.dialog_room_guide;
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        RoomGuideDialogBinding inflated = RoomGuideDialogBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
        this.binding = inflated;
        if (inflated != null) {
            return inflated;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void initView(Context context, View view) {
        RoomGuideDialogBinding roomGuideDialogBinding = this.binding;
        if (roomGuideDialogBinding != null) {
            roomGuideDialogBinding.setClickProxy(this.builder);
            RoomGuideDialogBinding roomGuideDialogBinding2 = this.binding;
            if (roomGuideDialogBinding2 != null) {
                roomGuideDialogBinding2.setDialog(this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither button but still reaches dismiss.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        int tv_ok = R.id.tv_ok;
        if (valueOf != null && valueOf.intValue() == tv_ok) {
            doPositive(view);
        } else {
            int iv_close = R.id.iv_close;
            if (valueOf != null && valueOf.intValue() == iv_close) {
                doNegative(view);
            }
        }
        // Runs for any clicked view, including views other than the two buttons.
        dismiss();
    }

    @Override
    public int getDialogGravity() {
        // 17 is Gravity.CENTER, which centers the dialog in both directions.
        return 17;
    }
}
