package com.dallenia.star;

/**
 * The build's constants (Gradle generated this class; the Maven build has it written out): the
 * product flavour is the formal one.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dallenia.star";
    public static final String FLAVOR = "formal";

    private BuildConfig() {
    }
}
