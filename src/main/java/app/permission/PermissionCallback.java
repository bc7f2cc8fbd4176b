package app.permission;

/**
 * The outcome of a PermissionRequester request: all granted, some denied, or denied with "don't ask
 * again" (the system will not ask any more).
 */
public abstract class PermissionCallback {
    public abstract void onGranted();

    public abstract void onDenied();

    public abstract void onNeverAskAgain();
}
