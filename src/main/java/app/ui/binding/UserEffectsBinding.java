/*
 * Abstract binding for a user effects item layout. It holds a cover image, a badge icon, a
 * container and four text views, plus two variables: a UserEffectsInfo message and an effect id
 * string. A subclass supplies the views through the constructor and implements setEffectsInfo. No
 * setter for effectId is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserEffectsBinding extends ViewDataBinding {

    /**
     * Effects data for the item, assigned through the abstract setEffectsInfo. It is null until
     * then unless written directly.
     */
    public Syvinex.UserEffectsInfo effectsInfo;

    public String effectId;

    public final SimpleDraweeView coverImage;

    public final ImageView badge;

    public final ConstraintLayout container;

    public final TextView nameText;

    public final TextView priceText;

    public final TextView timeText;

    public final TextView tipText;

    public final TextView actionText;

    /**
     * The eight views arrive in this order from the subclass. The first three arguments go
     * straight to ViewDataBinding.
     */
    public UserEffectsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView coverImage, ImageView badge, ConstraintLayout container, TextView nameText,
        TextView priceText, TextView timeText, TextView tipText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.badge = badge;
        this.container = container;
        this.nameText = nameText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.tipText = tipText;
        this.actionText = actionText;
    }

    public abstract void setEffectsInfo(Syvinex.UserEffectsInfo effectsInfo);
}
