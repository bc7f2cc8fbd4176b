/*
 * Shows a year-month-day picker dialog from a custom layout and keeps the picker on screen in a
 * static field. It also formats dates as yyyy-MM-dd. The layout's buttons, bound by
 * PickerLayoutBinder, find the dialog through that field, so showPicker must store it before the
 * buttons can act.
 */
package app.lifecycle;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import xiaofei.library.hermes.R;

public final class DatePickerHelper {
    public static final DatePickerHelper INSTANCE = new DatePickerHelper();
    /**
     * Holds the most recently shown picker, or null once that picker is dismissed.
     * PickerLayoutBinder's OK and Cancel handlers read it.
     */
    public static TimePickerView pickerView;

    public static final TimePickerView getPickerView() {
        return pickerView;
    }

    public static String formatDate(Date date) {
        // Locale.ENGLISH keeps the digits and the fixed pattern independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String formatTime = format.format(date);
        return formatTime;
    }

    public static void showPicker(Context context, Calendar startDate, Calendar endDate, Calendar selectedDate, OnTimeSelectListener timeSelectListener) {
        if (context == null) {
            return;
        }
        // Only the year, month and day columns are shown, with empty labels. The picker runs as a
        // dialog that a tap outside cancels, starts at selectedDate, and is limited to the given
        // range.
        final TimePickerView timePicker = new TimePickerBuilder(context, timeSelectListener).setLayoutRes(R.layout.set_profile_date_picker, new PickerLayoutBinder()).setType(new boolean[]{true, true, true, false, false, false}).setContentTextSize(18).setOutSideCancelable(true).isCyclic(false).setDate(selectedDate).setRangDate(startDate, endDate).setLabel("", "", "", "", "", "").isCenterLabel(false).isDialog(true).build();
        // The field is set before show so the custom layout's buttons can reach this picker.
        pickerView = timePicker;
        if (timePicker != null) {
            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // The field is cleared only if it still points to this picker. Dismissing an
                    // older picker after a newer one was shown therefore keeps the newer
                    // reference.
                    if (pickerView == timePicker) {
                        pickerView = null;
                    }
                }
            });
            timePicker.show();
        }
    }
}
