/*
 * Abstract binding holding final references to the views of a family information layout: a
 * container, a tag layout, an icon, an info row, an avatar image and five text views. It declares
 * no layout variables, so it has no setters or static bind helpers. A subclass supplies every view
 * through the constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.ui.layout.FamilyTagLayout;

public abstract class FamilyInfoBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final FamilyTagLayout tagLayout;

    public final ImageView icon;

    public final LinearLayout infoLayout;

    public final SimpleDraweeView avatar;

    public final TextView levelText;

    public final TextView memberText;

    public final TextView descText;

    public final TextView nameText;

    public final TextView idText;

    /**
     * The ten views arrive in this order from the subclass. The first three arguments go straight
     * to ViewDataBinding: binding component, root view and the count of observed local fields.
     */
    public FamilyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, FamilyTagLayout tagLayout, ImageView icon,
        LinearLayout infoLayout, SimpleDraweeView avatar, TextView levelText, TextView memberText,
        TextView descText, TextView nameText, TextView idText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tagLayout = tagLayout;
        this.icon = icon;
        this.infoLayout = infoLayout;
        this.avatar = avatar;
        this.levelText = levelText;
        this.memberText = memberText;
        this.descText = descText;
        this.nameText = nameText;
        this.idText = idText;
    }
}
