/*
 * Bottom sheet dialog built with a null context whose click handler does nothing.
 */
package app.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlainBottomSheet extends BottomSheetDialog implements View.OnClickListener {
    protected PlainBottomSheet() {
        super(null);
    }

    @Override
    public void onClick(View view) {
    }
}
