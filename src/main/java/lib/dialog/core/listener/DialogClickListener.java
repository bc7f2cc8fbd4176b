package lib.dialog.core.listener;

import androidx.fragment.app.DialogFragment;

/**
 * A button of a dialog fragment was clicked: which is a DialogInterface.BUTTON_* constant and
 * requestId the id the dialog was opened with.
 */
public interface DialogClickListener {
    void onDialogClick(DialogFragment dialog, int which, int requestId);
}
