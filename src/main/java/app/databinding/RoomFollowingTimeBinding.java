/*
 * Holds four text views for a followed-room time entry, namely month, days, time and duration. A
 * subclass supplies them from the inflated layout, and the fields stay fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RoomFollowingTimeBinding extends ViewDataBinding {

    public final TextView monthText;
    public final TextView daysText;
    public final TextView timeText;
    public final TextView durationText;



    public RoomFollowingTimeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView monthText,
            TextView daysText, TextView timeText, TextView durationText) {
        super(bindingComponent, root, localFieldCount);
        this.monthText = monthText;
        this.daysText = daysText;
        this.timeText = timeText;
        this.durationText = durationText;
    }
}
