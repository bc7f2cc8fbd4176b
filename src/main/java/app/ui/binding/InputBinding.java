/*
 * Holds the views of an input layout: an EditText with an ImageView, two ConstraintLayouts, a
 * FrameLayout, two LinearLayouts and three TextViews. A BlankDialog is kept in the public
 * viewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.BlankDialog;

public abstract class InputBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final EditText inputField;
    public final ImageView clearButton;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frame;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;

    /**
     * Public and non-final, with no setter declared here, so code may assign it directly. Nothing
     * in this class reads it.
     */
    public BlankDialog viewModel;

    /**
     * Each view parameter is copied to its final field in order. The two ConstraintLayout
     * parameters go to rootLayout and contentLayout respectively.
     */
    public InputBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout,
        EditText editText, ImageView imageView, ConstraintLayout constraintLayout2,
        FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2,
        TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.inputField = editText;
        this.clearButton = imageView;
        this.contentLayout = constraintLayout2;
        this.frame = frameLayout;
        this.leftColumn = linearLayout;
        this.rightColumn = linearLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.hintText = textView3;
    }
}
