/*
 * Abstract binding for a ranked user row inside a container. It holds a check box, an avatar,
 * gender and level icons, a level text view and three other text views. It declares no layout
 * variables, and a subclass supplies the views to the constructor, which only stores them for
 * callers to reach directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class RankUserItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final ConstraintLayout container;

    public final SimpleDraweeView avatar;

    public final ImageView genderIcon;

    public final ImageView levelIcon;

    public final LevelTextView levelText;

    public final TextView nameText;

    public final TextView descText;

    public final TextView ageText;

    /**
     * The nine views arrive in this order from the subclass. Binding component, root and the count
     * of observed local fields go straight to ViewDataBinding.
     */
    public RankUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, ConstraintLayout container, SimpleDraweeView avatar,
        ImageView genderIcon, ImageView levelIcon, LevelTextView levelText, TextView nameText,
        TextView descText, TextView ageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.avatar = avatar;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
        this.levelText = levelText;
        this.nameText = nameText;
        this.descText = descText;
        this.ageText = ageText;
    }
}
