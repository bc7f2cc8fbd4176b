/*
 * Abstract binding holding three TextViews, assigned in constructor order to firstText, secondText
 * and thirdText. It defines no variables and no inflate helper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public ThreeTextBinding(Object component, View root, int fieldCount, TextView firstText, TextView secondText, TextView thirdText) {
        super(component, root, fieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
