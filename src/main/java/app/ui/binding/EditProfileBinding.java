/*
 * Binds the dialog_create_room layout. It keeps an input field, two avatar views and two text
 * views, plus two layout variables typed as RoomInfoDialog and its Builder. Callers inflate it
 * detached from any parent, then assign the variables through the abstract setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.RoomInfoDialog;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EditProfileBinding extends ViewDataBinding {
    /**
     * Layout variable of type RoomInfoDialog. It is null until assigned and is read when bindings
     * run.
     */
    public RoomInfoDialog fragmentBindingSpec;

    public RoomInfoDialog.Builder fragmentBinding;

    public final ImageView avatarImage;

    public final SimpleDraweeView avatarView;

    public final EditText inputField;

    public final TextView nameText;

    public final TextView hintText;

    /**
     * Views arrive in this order: input, image, drawee, name, hint, which is not the field
     * declaration order.
     */
    public EditProfileBinding(Object component, View root, int fieldCount, EditText inputField, ImageView avatarImage, SimpleDraweeView avatarView, TextView nameText, TextView hintText) {
        super(component, root, fieldCount);
        this.inputField = inputField;
        this.avatarImage = avatarImage;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.hintText = hintText;
    }

    /**
     * Abstract, so the concrete binding decides how the new value reaches the views.
     */
    public abstract void setFragmentBindingSpec(RoomInfoDialog fragmentBindingSpec);

    public abstract void setFragmentBinding(RoomInfoDialog.Builder fragmentBinding);

    /**
     * Passes a null parent and attachToParent false. The returned root is free-standing, and the
     * caller must place it in a window or parent.
     */
    public static EditProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditProfileBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_room, null, false, component);
    }
}
