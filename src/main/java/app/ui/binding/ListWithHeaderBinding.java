/*
 * Holds a ConstraintLayout root, a RecyclerView and four text views for a list layout, all fixed
 * at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithHeaderBinding extends ViewDataBinding {
    public final TextView tvAnchor;

    public final TextView footerText;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final TextView tvDateEnd;

    public final TextView tvDateStart;

    /**
     * Parameter names differ from field names: titleText fills tvDateStart, subtitleText fills
     * tvDateEnd and countText fills tvAnchor. Callers must therefore pass views by position.
     */
    public ListWithHeaderBinding(Object component, View root, int fieldCount, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView countText, TextView footerText) {
        super(component, root, fieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.tvDateStart = titleText;
        this.tvDateEnd = subtitleText;
        this.tvAnchor = countText;
        this.footerText = footerText;
    }
}
