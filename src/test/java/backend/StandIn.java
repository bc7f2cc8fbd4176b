package backend;

/** Test-side access to the stand-in's defaults: a test that changes an endpoint puts the start's endpoints back. */
public final class StandIn {
    private StandIn() {
    }

    public static void restoreStartEndpoints(Backend b) {
        StartApi.register(b);
    }
}
