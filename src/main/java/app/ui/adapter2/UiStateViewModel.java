/*
 * Holds screen UI state as NoObserveLiveData fields reached through getters, plus a plain int,
 * abParam. The nested Companion writes a static value shared by all instances.
 */
package app.ui.adapter2;

import androidx.lifecycle.ViewModel;

import app.base.livedata.NoObserveLiveData;

public class UiStateViewModel extends ViewModel {
    
    /**
     * Companion holds no state of its own, so any instance of it writes the same static field.
     */
    public static final Companion Companion = new Companion();
    /**
     * Static, so one value is shared by every instance and survives this view model. It is written
     * through Companion.setAdInfoId; nothing in the app reads it.
     */
    private static String adInfoId = "";
    private final NoObserveLiveData<Boolean> showLoading = new NoObserveLiveData<>();
    private final NoObserveLiveData<Boolean> statusBarTransparent = new NoObserveLiveData<>();
    private final NoObserveLiveData<Boolean> lightTheme = new NoObserveLiveData<>();
    private final NoObserveLiveData<Boolean> hideKeyBoard = new NoObserveLiveData<>();
    /**
     * Unlike the other state fields, this one carries an Integer rather than a Boolean.
     */
    private final NoObserveLiveData<Integer> showToast = new NoObserveLiveData<>();
    /**
     * A plain field, not live data, so setAbParam notifies no observer; it starts at 1 until set.
     */
    private int abParam = 1;
    
    public final NoObserveLiveData<Boolean> getShowLoading() {
        return showLoading;
    }
    
    public final NoObserveLiveData<Boolean> getStatusBarTransparent() {
        return statusBarTransparent;
    }
    
    public final NoObserveLiveData<Boolean> getLightTheme() {
        return lightTheme;
    }
    
    public final NoObserveLiveData<Boolean> getHideKeyBoard() {
        return hideKeyBoard;
    }
    
    public final NoObserveLiveData<Integer> getShowToast() {
        return showToast;
    }
    
    public final int getAbParam() {
        return abParam;
    }
    
    public final void setAbParam(int i) {
        abParam = i;
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        public final void setAdInfoId(String adInfoId) {
            UiStateViewModel.adInfoId = adInfoId;
        }
    }
}
