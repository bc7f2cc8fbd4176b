/*
 * Holds compile-time int identifiers for seven XML resources, consecutive values 2132082689 to
 * 2132082695, in a final class whose private constructor leaves only static reads.
 */
package com.dallenia.chatroomsignal;

public final class R$xml {
    public static final int file_paths = 2132082689;
    public static final int network_security_config = 2132082690;
    public static final int standalone_badge = 2132082691;
    public static final int standalone_badge_gravity_bottom_end = 2132082692;
    public static final int standalone_badge_gravity_bottom_start = 2132082693;
    public static final int standalone_badge_gravity_top_start = 2132082694;
    public static final int standalone_badge_offset = 2132082695;

    private R$xml() {
    }
}
