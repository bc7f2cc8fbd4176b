/*
 * Binds the game user dialog layout, dialog_game_user, exposing twenty views and two bindable
 * inputs: a GameUserBuilder handler and a GameUserDialog item. inflate creates the binding with no
 * parent. A concrete subclass implements setHandler and setItem, whose values getHandler and
 * getItem then return. The view fields include two drawee views, four ImageViews named for each
 * side, an SVGAImageView, several layout containers including a TaillightsLayout, and text views
 * for name, level, id, time, status, uid and count.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.game.dialog.GameUserDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.TaillightsLayout;
import com.dallenia.chatroomsignal.widgets.VTextView;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RoomItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final SimpleDraweeView badgeView;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final SVGAImageView svgaView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TaillightsLayout taillightsLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final UidTextView uidText;

    @NonNull
    public final VTextView countText;

    /**
     * A handler object the layout can reference. It stays null until setHandler stores one.
     */
    @Bindable
    public GameUserDialog.GameUserBuilder mHandler;

    /**
     * The item is the dialog object itself, so layout expressions read its members. It stays null
     * until setItem is called.
     */
    @Bindable
    public GameUserDialog mItem;

    /**
     * Views arrive positionally in the same order as the fields. Every subclass passes them in
     * that order, so moving a parameter breaks those callers.
     */
    public RoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ConstraintLayout root, SimpleDraweeView avatarView,
                           SimpleDraweeView badgeView, ImageView imageLeft, ImageView imageRight,
                           ImageView imageTop, ImageView imageBottom, SVGAImageView svgaView,
                           LinearLayout infoLayout, ConstraintLayout contentLayout,
                           LinearLayout tagLayout, TaillightsLayout taillightsLayout,
                           FrameLayout frameLayout, TextView nameText, TextView levelText,
                           TextView idText, TextView timeText, TextView statusText,
                           UidTextView uidText, VTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.svgaView = svgaView;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.tagLayout = tagLayout;
        this.taillightsLayout = taillightsLayout;
        this.frameLayout = frameLayout;
        this.nameText = nameText;
        this.levelText = levelText;
        this.idText = idText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.uidText = uidText;
        this.countText = countText;
    }

    public abstract void setHandler(@Nullable GameUserDialog.GameUserBuilder handler);

    public abstract void setItem(@Nullable GameUserDialog item);

    @Nullable
    public GameUserDialog.GameUserBuilder getHandler() { return mHandler; }

    @Nullable
    public GameUserDialog getItem() { return mItem; }

    @NonNull
    public static RoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object component) {
        // Uses the given component for binding adapters. dialog_game_user is the only layout this
        // binding accepts.
        return inflateInternal(inflater, R.layout.dialog_game_user, null, false, component);
    }
}
