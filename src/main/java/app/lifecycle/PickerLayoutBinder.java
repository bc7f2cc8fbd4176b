/*
 * Binds the OK and Cancel buttons of the picker layout used by DatePickerHelper to the picker
 * stored in DatePickerHelper's static field. The buttons act on whichever picker that field holds
 * when they are clicked.
 */
package app.lifecycle;

import android.view.View;
import android.widget.Button;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;

import xiaofei.library.hermes.R;

public final class PickerLayoutBinder implements CustomListener {

    /**
     * OK runs returnData() and then dismiss() on the shared picker, while Cancel runs only
     * dismiss().
     */
    public static final void onOkClick(View it) {
        // A null picker, as happens after a dismiss clears the field, turns both steps into
        // no-ops.
        TimePickerView pickerView = DatePickerHelper.getPickerView();
        if (pickerView != null) {
            // returnData hands the current wheel selection to the OnTimeSelectListener given to
            // showPicker.
            pickerView.returnData();
        }
        com.bigkoo.pickerview.view.BasePickerView pickerView2 = DatePickerHelper.getPickerView();
        if (pickerView2 != null) {
            pickerView2.dismiss();
        }
    }

    /**
     * Cancel dismisses the picker without calling returnData, so the select listener is not
     * invoked.
     */
    public static final void onCancelClick(View it) {
        com.bigkoo.pickerview.view.BasePickerView pickerView = DatePickerHelper.getPickerView();
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }

    @Override
    public void customLayout(View view) {
        if (view == null) {
            return;
        }
        // The layout must contain btn_ok and btn_cancel. If either is missing, findViewById
        // returns null and the next lines throw.
        Button btn_Submit = (Button) view.findViewById(R.id.btn_ok);
        Button btn_Cancer = (Button) view.findViewById(R.id.btn_cancel);
        btn_Submit.setOnClickListener(v -> PickerLayoutBinder.onOkClick(v));
        btn_Cancer.setOnClickListener(v -> PickerLayoutBinder.onCancelClick(v));
    }
}
