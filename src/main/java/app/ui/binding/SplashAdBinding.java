/*
 * Holds the views of the fragment_splash_ad layout (an ad image plus a label and a skip text view)
 * and a bindable SplashClickHandler. bind wraps a view already inflated from that layout, through
 * the default component. setAdInfo is abstract, so a concrete subclass decides how the handler is
 * applied.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.splash.SplashAdFragment;

public abstract class SplashAdBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView adImage;
    @NonNull
    public final TextView adLabel;
    @NonNull
    public final TextView skipText;
    @Bindable
    public SplashAdFragment.SplashClickHandler adInfo;

    public SplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView adImage, TextView skipText, TextView adLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adImage = adImage;
        this.skipText = skipText;
        this.adLabel = adLabel;
    }

    @NonNull
    public static SplashAdBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SplashAdBinding bindWithComponent(@NonNull View view, Object component) {
        // The cast holds only when the view came from fragment_splash_ad, the layout id given to
        // ViewDataBinding.bind.
        return (SplashAdBinding) ViewDataBinding.bind(component, view, R.layout.fragment_splash_ad);
    }

    public abstract void setAdInfo(@Nullable SplashAdFragment.SplashClickHandler splashClickHandler);
}
