package com.common.data.user.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserEmail {
    private boolean registered;

    public final boolean getRegistered() {
        return this.registered;
    }

    public final void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public UserEmail(boolean registered) {
        this.registered = registered;
    }

    // Default-arguments constructor: a set bit in mask replaces the matching argument with its default value
    public UserEmail(boolean registered, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is the only mask bit. When it is set, registered defaults to false.
        this((mask & 1) != 0 ? false : registered);
    }

    public UserEmail() {
        // Mask 1 applies that default, so a new instance starts with registered false.
        this(false, 1, null);
    }
}
