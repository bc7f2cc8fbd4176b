/*
 * Holds the views of the dialog_start_pk layout under a ConstraintLayout: four images, three
 * linear layouts, a progress bar and eight text views. It has no binding variables and offers
 * inflate methods that create it from a LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogStartPkBinding extends ViewDataBinding {

    public final ImageView ivFirst;
    public final ImageView ivFourth;
    public final ImageView ivSecond;
    public final ImageView ivThird;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final ProgressBar progressBar;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final TextView tvEighth;
    public final TextView tvFifth;
    public final TextView tvFirst;
    public final TextView tvFourth;
    public final TextView tvSecond;
    public final TextView tvSeventh;
    public final TextView tvSixth;
    public final TextView tvThird;

    /**
     * Parameters come in a different order from the field declarations, and a subclass must pass
     * views in this positional order. Because many of them share a type, a swapped argument still
     * compiles but wires the wrong view to a field.
     */
    public DialogStartPkBinding(Object bindingComponent, View rootView, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , ImageView ivFirst
        , ImageView ivSecond
        , ImageView ivThird
        , ImageView ivFourth
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , LinearLayout layoutThird
        , ProgressBar progressBar
        , TextView tvFirst
        , TextView tvSecond
        , TextView tvThird
        , TextView tvFourth
        , TextView tvFifth
        , TextView tvSixth
        , TextView tvSeventh
        , TextView tvEighth
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.progressBar = progressBar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
        this.tvSeventh = tvSeventh;
        this.tvEighth = tvEighth;
    }


    public static DialogStartPkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogStartPkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot act as in LayoutInflater.inflate: a non-null root with
        // attachToRoot false still supplies layout parameters without adding the view to it.
        return ViewDataBinding.inflateInternal(inflater, com.dallenia.chatroom.R.layout.dialog_start_pk, root, attachToRoot, component);
    }

}
