/*
 * Declares the typed view fields of a result dialog layout and the static factories that inflate
 * it. inflate builds R.layout.dialog_pk_result_display through the data binding library and
 * returns the resulting binding cast to this type. The binding created for that layout passes the
 * found views to this constructor, which stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

/**
 * Abstract: it binds no data itself and leaves the binding methods to the class created for the
 * layout.
 */
public abstract class DialogPkResultBinding extends ViewDataBinding {
    /**
     * All view fields are final and set once, so they stay pointed at the views found at
     * inflation.
     */
    public final com.dallenia.chatroomsignal.widgets.AvatarView avatarFirst;
    public final com.dallenia.chatroomsignal.widgets.AvatarView avatarSecond;
    public final com.dallenia.chatroomsignal.widgets.AvatarView avatarThird;
    public final com.dallenia.chatroomsignal.widgets.AvatarView avatarFourth;
    public final android.widget.FrameLayout frameContainer;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final LinearLayout listLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView statusText;
    public final TextView rankText;
    public final TextView scoreText;
    public final TextView descText;
    public final TextView timeText;
    public final TextView detailText;

    /**
     * Four AvatarViews, five ImageViews and eleven TextViews share types, so only argument
     * position decides which view lands in which field; a swap compiles without error.
     */
    public DialogPkResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dallenia.chatroomsignal.widgets.AvatarView avatarFirst
        , com.dallenia.chatroomsignal.widgets.AvatarView avatarSecond
        , com.dallenia.chatroomsignal.widgets.AvatarView avatarThird
        , com.dallenia.chatroomsignal.widgets.AvatarView avatarFourth
        , android.widget.FrameLayout frameContainer
        , ImageView imageFirst
        , ImageView imageSecond
        , ImageView imageThird
        , ImageView imageFourth
        , ImageView imageFifth
        , LinearLayout listLayout
        , TextView titleText
        , TextView subtitleText
        , TextView countText
        , TextView nameText
        , TextView priceText
        , TextView statusText
        , TextView rankText
        , TextView scoreText
        , TextView descText
        , TextView timeText
        , TextView detailText
    ) {
        // The base constructor runs first, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
        this.avatarThird = avatarThird;
        this.avatarFourth = avatarFourth;
        this.frameContainer = frameContainer;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.descText = descText;
        this.timeText = timeText;
        this.detailText = detailText;
    }

    /**
     * Uses the default binding component from DataBindingUtil. When attachToRoot is true, the
     * inflated view is added to root; otherwise root only supplies layout parameters.
     */
    public static DialogPkResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only if the binding the library creates for this layout extends this
     * class.
     */
    @Deprecated
    public static DialogPkResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DialogPkResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pk_result_display, root, attachToRoot, bindingComponent);
    }
}
