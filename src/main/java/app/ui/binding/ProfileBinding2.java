/*
 * Holds an avatar image, a card ConstraintLayout and five TextViews, plus a displayName string. It
 * declares no setter or bind helper, so a subclass creates it and displayName is written directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ProfileBinding2 extends ViewDataBinding {

    public final SimpleDraweeView avatar;
    public final ConstraintLayout cardLayout;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView scoreText;
    public final TextView rankText;
    public final TextView tagText;

    /**
     * A plain public String with no change notification here, so assigning it does not by itself
     * request a rebind.
     */
    public String displayName;

    public ProfileBinding2(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView,
        ConstraintLayout constraintLayout, TextView textView, TextView textView2,
        TextView textView3, TextView textView4, TextView textView5) {
        super(bindingComponent, view, localFieldCount);
        this.avatar = simpleDraweeView;
        this.cardLayout = constraintLayout;
        this.nameText = textView;
        this.levelText = textView2;
        this.scoreText = textView3;
        this.rankText = textView4;
        this.tagText = textView5;
    }
}
