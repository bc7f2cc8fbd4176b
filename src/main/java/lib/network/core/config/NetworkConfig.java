package lib.network.core.config;

/**
 * The base URLs of one REST service, by network environment: local (the dev server), dev (the
 * test server) and release (production).
 */
public interface NetworkConfig {
    String getDevUrl();

    String getTestUrl();

    String getProdUrl();

    default String localBaseUrl() {
        return getDevUrl();
    }

    default String devBaseUrl() {
        return getTestUrl();
    }

    default String releaseBaseUrl() {
        return getProdUrl();
    }
}
