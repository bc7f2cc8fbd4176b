/*
 * Holds the views of one game equipment row (icon, container, name, level, price and status) and a
 * Syvinex.UserGameEquipmentInfo variable for the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GameEquipmentBinding extends ViewDataBinding {
    public final SimpleDraweeView iconImage;

    public final ConstraintLayout itemLayout;

    public final TextView levelText;

    public final TextView nameText;

    public final TextView priceText;

    public final TextView statusText;

    /**
     * Layout variable for this row; it stays null until a value is assigned.
     */
    public Syvinex.UserGameEquipmentInfo equipmentInfo;

    public String equipmentName;

    /**
     * Parameter order puts nameText before levelText, priceText and statusText. Each argument is
     * stored in the field of the same name.
     */
    public GameEquipmentBinding(Object component, View root, int fieldCount, SimpleDraweeView iconImage, ConstraintLayout itemLayout, TextView nameText, TextView levelText, TextView priceText, TextView statusText) {
        super(component, root, fieldCount);
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.levelText = levelText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    /**
     * Abstract; the concrete binding decides how the new info reaches the row's views.
     */
    public abstract void setEquipmentInfo(Syvinex.UserGameEquipmentInfo equipmentInfo);
}
