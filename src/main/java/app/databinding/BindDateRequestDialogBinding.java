/*
 * Declares the views of a request dialog and the requested and position values its layout
 * displays. Subclasses implement setRequested and setPosition so that a change marks the binding
 * dirty and refreshes the texts. isRequested and getRequested both read the same field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroomsignal.widgets.BindDateLoadingView;

public abstract class BindDateRequestDialogBinding extends ViewDataBinding {
    public final ImageView closeIcon;
    public final BindDateLoadingView loadView;
    public final RecyclerView recyclerView;
    public final TextView requestText;
    public Boolean requested;
    public final TextView positionText;
    public Long position;

    public abstract void setRequested(Boolean requested);

    public Boolean isRequested() {
        return requested;
    }

    public abstract void setPosition(Long position);

    /**
     * The constructor sets neither requested nor position, so both stay null until a setter runs.
     */
    public BindDateRequestDialogBinding(Object bindingComponent, View root,
            int localFieldCount, ImageView closeIcon, BindDateLoadingView loadView,
            RecyclerView recyclerView,
            TextView positionText, TextView requestText) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.positionText = positionText;
        this.requestText = requestText;
    }

    public Boolean getRequested() {
        return this.requested;
    }
}
