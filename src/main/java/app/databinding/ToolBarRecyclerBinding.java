/*
 * Holds a toolbar and a RecyclerView for list screens that have a toolbar. Subclasses such as
 * ReportChatRecordBinding supply both views through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroomsignal.widgets.ToolBar;

/**
 * ToolBar  Recycler
 */
public abstract class ToolBarRecyclerBinding extends ViewDataBinding {

    public final ToolBar toolBar;

    public final RecyclerView recyclerView;

    public ToolBarRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            ToolBar toolBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        this.recyclerView = recyclerView;
    }

}
