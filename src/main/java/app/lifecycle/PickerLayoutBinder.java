package app.lifecycle;

import android.view.View;
import android.widget.Button;

import e.e.a.d.a;
import e.e.a.f.b_2;

import xiaofei.library.hermes.R;

/**
 * Wires the OK and Cancel buttons inside the picker layout to the picker stored in
 * DatePickerHelper.
 */
public final class PickerLayoutBinder implements a {

    /**
     * OK runs z() and then f() on the shared picker, while Cancel runs only f().
     */
    public static final void b(View it) {
        b_2 pickerView = DatePickerHelper.getPickerView();
        if (pickerView != null) {
            pickerView.z();
        }
        e.e.a.f.a pickerView2 = DatePickerHelper.getPickerView();
        if (pickerView2 != null) {
            pickerView2.f();
        }
    }

    public static final void c(View it) {
        e.e.a.f.a pickerView = DatePickerHelper.getPickerView();
        if (pickerView != null) {
            pickerView.f();
        }
    }

    @Override
    public void a(View view) {
        if (view == null) {
            return;
        }
        // The layout must contain btn_ok and btn_cancel as Buttons, or the listener setup below
        // throws.
        Button btn_Submit = (Button) view.findViewById(R.id.btn_ok);
        Button btn_Cancer = (Button) view.findViewById(R.id.btn_cancel);
        btn_Submit.setOnClickListener(v -> PickerLayoutBinder.b(v));
        btn_Cancer.setOnClickListener(v -> PickerLayoutBinder.c(v));
    }
}
