/*
 * Callback that receives the permission list produced by a request made without a dialog.
 */
package app.livedata;

import java.util.List;

public interface RequestListener {
    void requestPermission(List<String> permissionList);
}
