/*
 * Callback pair that receives permission names once a request resolves as granted or denied.
 */
package app.livedata;

import java.util.List;

public interface PermissionListener {
    void onGranted(List<String> permissionList);

    void onDenied(List<String> permissionList);
}
