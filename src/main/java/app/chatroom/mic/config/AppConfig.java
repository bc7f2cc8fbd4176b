package app.chatroom.mic.config;

import app.web.links.WebUrls;

/**
 * Addresses the app opens by build flavour: the nobility H5 page of the test and the formal site.
 */
public final class AppConfig {
    public static final String NOBLE_TEST = WebUrls.nobilityTestUrl;
    public static final String NOBLE_FORMAL = WebUrls.nobilityUrl;

    private AppConfig() {
    }
}
