package app.ui.adapter2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

/**
 * utils for navigating to other pages
 */
public final class NavigationHelper {
    
    /**
     * navigate to page with destination id
     */
    public static final void navigateTo(View view, int destinationId) {
        // Every exception is caught and dropped. A failed navigation leaves the user on the
        // current page with no error or log.
        try {
            Navigation.findNavController(view).navigate(destinationId);
        } catch (Exception exception) {
            //NO-OP
        }
    }
    
    /**
     * navigate to page with destination id and params bundle
     *
     * @param view          current view
     * @param destinationId target page destination id
     * @param bundle        args
     */
    public static final void navigateToWithArgs(View view, int destinationId, Bundle bundle) {
        try {
            Navigation.findNavController(view).navigate(destinationId, bundle);
        } catch (Exception exception) {
            //NO-OP
        }
    }
    
    /**
     * navigate to target page
     */
    public static final void navigateFragmentTo(Fragment fragment, int destinationId) {
        // These fragment variants follow the same rule: a failure is swallowed and nothing
        // happens.
        try {
            NavHostFragment.findNavController(fragment).navigate(destinationId);
        } catch (Exception e) {
            //no-op
        }
    }
    
    /**
     * navigate to target page with params
     */
    public static final void navigateFragmentToWithArgs(Fragment fragment, int destinationId,
            Bundle bundle) {
        try {
            NavHostFragment.findNavController(fragment).navigate(destinationId, bundle);
        } catch (Exception e) {
            //no-op
        }
    }
}
