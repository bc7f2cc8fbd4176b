/*
 * Holds int constants, one per named XML entry, as compile-time values read through static access.
 */
package com.dallenia.star.billing;

public final class R$xml {
    public static final int file_paths=0x7f150001;
    public static final int standalone_badge=0x7f150003;
    public static final int standalone_badge_gravity_bottom_end=0x7f150004;
    public static final int standalone_badge_gravity_bottom_start=0x7f150005;
    public static final int standalone_badge_gravity_top_start=0x7f150006;
    public static final int standalone_badge_offset=0x7f150007;

    /**
     * The private constructor stops code outside this class from creating instances.
     */
    private R$xml() {
    }
}
