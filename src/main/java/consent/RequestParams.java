package consent;

/** Parameters of a consent info update; the no-argument form is the builder. */
public final class RequestParams {
    /** 0: the device's region decides, 1: EEA, 2: outside the EEA. */
    public int debugGeography;

    public RequestParams() {
    }

    public RequestParams(RequestParams builder) {
        this.debugGeography = builder.debugGeography;
    }
}
