/*
 * Answers a permission request either at once or through a short-lived RequestFragment: request
 * fills its fields before adding it, onCreate starts the system prompt, and the result handler
 * calls one callback method, then removes the fragment. The fields are never saved, so recreation
 * loses them.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for runtime permissions on behalf of a fragment: answers at once when all are held, else
 * through a headless child fragment that makes the system request and reports the result.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Fragment fragment, String[] permissions, PermissionCallback callback) {
        boolean held = true;
        for (String p : permissions) {
            // &= checks every permission even after one fails; held stays true only when all are
            // granted, and for an empty array.
            held &= ContextCompat.checkSelfPermission(fragment.requireContext(), p) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.onGranted();
            return;
        }
        RequestFragment request = new RequestFragment();
        // Set before the add below, because onCreate reads them.
        request.permissions = permissions;
        request.callback = callback;
        fragment.getChildFragmentManager().beginTransaction().add(request, "permission_request").commitNow();
    }

    public static final class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated after a process restart: the caller is gone
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as when the request is cancelled, is not a grant and leads to
            // onDenied.
            boolean granted = grantResults.length > 0;
            boolean neverAgain = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    neverAgain |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // Grant beats never-ask-again, which beats plain denial: one permission denied with a
            // rationale and one denied without gives onNeverAskAgain.
            if (granted) {
                callback.onGranted();
            } else if (neverAgain) {
                callback.onNeverAskAgain();
            } else {
                callback.onDenied();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
