/*
 * Holds one module-wide integer constant, assigned 9 once in a static initializer.
 */
package app.feature;

public class AppConstants {

    public static final int MODULE_VERSION;

    static {
        MODULE_VERSION = 9;
    }
}
