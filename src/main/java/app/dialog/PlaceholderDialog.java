/*
 * Abstract dialog base that passes null for both BaseDialog constructor arguments and uses an
 * empty builder class as its state.
 */
package app.dialog;

import app.ui.base.BaseDialog;

public abstract class PlaceholderDialog extends BaseDialog<PlaceholderDialog.PlaceholderState> {
    protected PlaceholderDialog() {
        super(null, null);
    }

    public static final class PlaceholderState extends BaseDialog.DialogBuilder<PlaceholderState> {
    }

}
