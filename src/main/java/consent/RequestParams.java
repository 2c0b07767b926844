package consent;

/** Parameters of a consent info update; the no-argument form is the builder. */
public final class RequestParams {
    public RequestParams() {
    }

    public RequestParams(RequestParams builder) {
    }
}
