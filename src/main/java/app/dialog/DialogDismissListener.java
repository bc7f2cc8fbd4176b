package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment went away: dialog is the fragment and requestId the id it was opened with.
 */
public interface DialogDismissListener {
    void onDismiss(DialogFragment dialog, int requestId);
}
