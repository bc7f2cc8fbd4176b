package app.lifecycle;

import android.content.Context;

import e.e.a.b.a;
import e.e.a.d.e_2;
import e.e.a.f.b_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import xiaofei.library.hermes.R;

public final class DatePickerHelper {
    public static final DatePickerHelper INSTANCE = new DatePickerHelper();
    /**
     * Holds the most recently built picker so the button handlers in PickerLayoutBinder can reach
     * it. Each showPicker call replaces it.
     */
    public static b_2 pickerView;

    public static final b_2 getPickerView() {
        return pickerView;
    }

    public final String formatDate(Date date) {
        // Locale.ENGLISH keeps ASCII digits in "yyyy-MM-dd" whatever the device locale is. A new
        // formatter is built on every call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String formatTime = format.format(date);
        return formatTime;
    }

    public final void showPicker(Context context, Calendar startDate, Calendar endDate, Calendar selectedDate, e_2 timeSelectListener) {
        // A null context shows nothing and leaves pickerView unchanged.
        if (context == null) {
            return;
        }
        b_2 timePicker = new a(context, timeSelectListener).h(R.layout.set_profile_date_picker, new PickerLayoutBinder()).k(new boolean[]{true, true, true, false, false, false}).e(18).i(true).c(false).f(selectedDate).j(startDate, endDate).g("", "", "", "", "", "").b(false).d(true).a();
        pickerView = timePicker;
        if (timePicker != null) {
            timePicker.t();
        }
    }
}
