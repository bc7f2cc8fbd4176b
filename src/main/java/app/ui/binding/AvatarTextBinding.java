/*
 * Abstract data-binding holder for a layout with one drawee avatar and one name text view. It
 * declares no inflate or bind helper of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AvatarTextBinding extends ViewDataBinding {
    public final SimpleDraweeView avatarImage;

    public final TextView nameText;

    public AvatarTextBinding(Object component, View root, int fieldCount, SimpleDraweeView avatarImage, TextView nameText) {
        super(component, root, fieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }
}
