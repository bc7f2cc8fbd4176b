/*
 * Binds a room settings layout: a LinearLayout root in slot 0 and the views with ids room_report
 * and room_settings in slots 1 and 2. Slots 1 and 2 are passed in that order to
 * RoomInfoSettingsPopBinding. The one-argument constructor gathers the three views with
 * mapBindings. The array constructor finishes setup with a first rebind request. executeBindings
 * only clears the single dirty bit, since no data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class RoomSettingsBinding extends RoomInfoSettingsPopBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.room_report, 1);
        sViewsWithIds.put(R.id.room_settings, 2);
    }

    public RoomSettingsBinding(DataBindingComponent DataBindingComponent, View view) {
        // Three slots: the root and the two ids.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; nothing reads it except hasPendingBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public RoomSettingsBinding(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // Slot 1 (room_report) is passed before slot 2 (room_settings).
        super(DataBindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // -1 lasts until invalidateAll, the final call, sets 1.
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Clears the tag mapBindings used to find the root, before setRootTag links the binding.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id without storing a value.
            return variableSet;
    }
}
