/*
 * Abstract holder for a task dialog's views: a ConstraintLayout, a title image and title text, a
 * top background SimpleDraweeView and a RecyclerView for the task list. The constructor forwards
 * bookkeeping to ViewDataBinding and stores each view for TaskDialogBindingImpl to supply.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class TaskDialogBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView titleImage;
    public final RecyclerView taskList;
    public final SimpleDraweeView topBgImage;
    public final TextView titleText;

    /**
     * rootLayout need not be the inflated root; TaskDialogBindingImpl passes an inner
     * ConstraintLayout here.
     */
    public TaskDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView titleImage, RecyclerView taskList,
        SimpleDraweeView topBgImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleImage = titleImage;
        this.taskList = taskList;
        this.topBgImage = topBgImage;
        this.titleText = titleText;
    }
}
