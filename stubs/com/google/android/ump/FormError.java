// Stand-in for the consent SDK's form error: an error code and a message.
package com.google.android.ump;

public final class FormError extends Exception {
    /** 1 internal error, 2 no answer from the server, 3 invalid operation. */
    public final int code;

    public FormError(int code, String message) {
        super(message);
        this.code = code;
    }
}
