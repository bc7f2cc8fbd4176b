/*
 * Supplies ViewModelProvider with ProcessMessageViewModel instances built around the Lifecycle
 * given at construction.
 */
package app.chat.holder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallenia.star.game.chat.ProcessMessageViewModel;

public final class ProcessMessageViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public Lifecycle lifecycle;

    public ProcessMessageViewModelFactory(Lifecycle lifecycle) {
        super();
        this.lifecycle = lifecycle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // modelClass is ignored, so request only ProcessMessageViewModel or a supertype of it. Any
        // other class fails with ClassCastException where the result is used.
        return (T) new ProcessMessageViewModel(lifecycle);
    }

}
