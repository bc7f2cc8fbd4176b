/*
 * Abstract binding for an equipment entry: an avatar, a container and four text views, plus
 * equipment info and name fields. setEquipmentInfo is abstract, so how mEquipmentInfo is stored
 * and applied is up to the concrete subclass; mEquipmentName has no setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EquipmentInfoBinding extends ViewDataBinding {

    public final SimpleDraweeView mAvatarView;
    public Syvinex.UserGameEquipmentInfo mEquipmentInfo;
    public String mEquipmentName;
    public final TextView mNameText;
    public final TextView mDescText;
    public final ConstraintLayout mContainer;
    public final TextView mPriceText;
    public final TextView mLevelText;

    public abstract void setEquipmentInfo(Syvinex.UserGameEquipmentInfo userGameEquipmentInfo);

    /**
     * Text views are assigned in argument order name, level, price, description, which differs
     * from field declaration order, so subclasses must pass them that way.
     */
    public EquipmentInfoBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, view, localFieldCount);
        this.mAvatarView = simpleDraweeView;
        this.mContainer = constraintLayout;
        this.mNameText = textView;
        this.mLevelText = textView2;
        this.mPriceText = textView3;
        this.mDescText = textView4;
    }
}
