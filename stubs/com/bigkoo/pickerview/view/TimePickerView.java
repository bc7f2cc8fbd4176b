// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): the wheels are plain
// NumberPickers (one per field set in setType) put in the layout's "timepicker" container, kept
// within the range; returnData() reports the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context);
        this.builder = builder;
        this.cancelable = builder.cancelable;
        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, null, false);
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
        // Without a "timepicker" container in the layout, one is added at the top; the library
        // looks it up by that id with no such fallback.
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        ViewGroup box = id == 0 ? null : (ViewGroup) contentView.findViewById(id);
        if (box == null) {
            box = new LinearLayout(context);
            ((ViewGroup) contentView).addView(box, 0);
        }
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                wheels[i] = new NumberPicker(context);
                wheels[i].setWrapSelectorWheel(builder.cyclic);
                wheels[i].setOnValueChangedListener((p, o, n) -> readWheels());
                box.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /** Sets the wheels to a date, kept within the range. */
    public void setDate(Calendar date) {
        long t = date.getTimeInMillis();
        if (builder.startDate != null) {
            t = Math.max(t, builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            t = Math.min(t, builder.endDate.getTimeInMillis());
        }
        selected.setTimeInMillis(t);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int f = FIELDS[i];
                int offset = f == Calendar.MONTH ? 1 : 0;
                int min = f == Calendar.YEAR && builder.startDate != null ? builder.startDate.get(f) : selected.getActualMinimum(f);
                int max = f == Calendar.YEAR && builder.endDate != null ? builder.endDate.get(f) : selected.getActualMaximum(f);
                wheels[i].setMinValue(min + offset);
                wheels[i].setMaxValue(max + offset);
                wheels[i].setValue(selected.get(f) + offset);
            }
        }
    }

    private void readWheels() {
        Calendar c = (Calendar) selected.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                c.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : selected.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        setDate(c);
    }

    /** Reports the chosen date, as the picker's confirm button does. */
    public void returnData() {
        if (builder.timeSelectListener != null) {
            // The view argument is always null here; the library passes the view the picker was
            // shown for.
            builder.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }
}
