/*
 * Wraps the dialog_recharge layout: a tree of ConstraintLayouts, image and text views and Space
 * spacers. It also has two variables, a RechargeDialog.Builder listener and a RechargeDialog
 * model, each set through an abstract setter that a subclass implements. Instances come from
 * inflate, which builds a new view tree rather than binding an existing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.gift.popup.RechargeDialog;
import com.dallenia.star.R;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final Space spacer;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final ImageView avatarIcon;
    public final SimpleDraweeView avatarImage;
    public final Space spacerTop;
    public final SimpleDraweeView bannerImage;
    public final Space spacerBottom;
    public final ConstraintLayout cardLayout;
    public final RelativeLayout relativeContainer;
    public final Space spacerEnd;
    public final TextView titleText;
    public final ImageView badgeIcon;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView scoreText;
    public final TextView rankText;
    public final TextView tagText;
    public final TextView subtitleText;
    public final TextView descText;

    /**
     * Public fields that only subclass setters are expected to fill. Assigning them directly skips
     * whatever the setter does.
     */
    public RechargeDialog.Builder itemListener;
    public RechargeDialog itemModel;

    /**
     * Views arrive by position, and neighbours share types: four Spaces, four ConstraintLayouts
     * and eight TextViews. A reordered call therefore still compiles while binding fields to the
     * wrong views.
     */
    public ItemCardBinding(Object bindingComponent, View view, int localFieldCount, Space space, ConstraintLayout constraintLayout,
        ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
        ImageView imageView, SimpleDraweeView simpleDraweeView, Space space2,
        SimpleDraweeView simpleDraweeView2, Space space3, ConstraintLayout constraintLayout4,
        RelativeLayout relativeLayout, Space space4, TextView textView, ImageView imageView2,
        TextView textView2, TextView textView3, TextView textView4, TextView textView5,
        TextView textView6, TextView textView7, TextView textView8) {
        super(bindingComponent, view, localFieldCount);
        this.spacer = space;
        this.topLayout = constraintLayout;
        this.middleLayout = constraintLayout2;
        this.bottomLayout = constraintLayout3;
        this.avatarIcon = imageView;
        this.avatarImage = simpleDraweeView;
        this.spacerTop = space2;
        this.bannerImage = simpleDraweeView2;
        this.spacerBottom = space3;
        this.cardLayout = constraintLayout4;
        this.relativeContainer = relativeLayout;
        this.spacerEnd = space4;
        this.titleText = textView;
        this.badgeIcon = imageView2;
        this.nameText = textView2;
        this.levelText = textView3;
        this.scoreText = textView4;
        this.rankText = textView5;
        this.tagText = textView6;
        this.subtitleText = textView7;
        this.descText = textView8;
    }

    public static ItemCardBinding inflate(LayoutInflater layoutInflater) {
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCardBinding inflateWith(LayoutInflater layoutInflater, Object component) {
        // Passes a null parent with attachToRoot false, so the root comes back detached and the
        // layout attributes on its root element have no parent to be resolved against. The caller
        // must add the view to a container or window itself.
        return (ItemCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_recharge, null, false, component);
    }

    /**
     * Takes the Builder, not the dialog; the dialog goes through setItemModel.
     */
    public abstract void setItemListener(RechargeDialog.Builder builder);

    public abstract void setItemModel(RechargeDialog rechargeDialog);
}
