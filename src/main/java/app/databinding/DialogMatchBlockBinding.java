/*
 * Holds the views of the dialog_match_block layout, a title, a subtitle and an SVGA animation view
 * inside a ConstraintLayout, plus a MatchBlockDialog variable whose setter a subclass supplies;
 * the static inflate methods create it from a LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.room.view.dialog.MatchBlockDialog;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class DialogMatchBlockBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final TextView subtitleView;
    public final SVGAImageView svgaView;
    public final TextView titleView;
    /**
     * Set through setDialog in a concrete subclass; null until then.
     */
    public MatchBlockDialog dialog;

    public DialogMatchBlockBinding(Object bindingComponent, View rootView, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , com.opensource.svgaplayer.SVGAImageView svgaView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.svgaView = svgaView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setDialog(MatchBlockDialog dialog);

    public static DialogMatchBlockBinding inflate(LayoutInflater inflater) {
        // Delegates with the default DataBindingComponent, so no custom component is passed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMatchBlockBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, com.dallenia.chatroom.R.layout.dialog_match_block, null, false, component);
    }

}
