/*
 * Abstract dialog base whose only constructor hands BaseDialog a null context and builder.
 */
package app.dialog;

import app.ui.base.BaseDialog;

public abstract class BlankBaseDialog extends BaseDialog {

    protected BlankBaseDialog() {
        super(null, null);
    }

}
