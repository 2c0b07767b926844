// Stand-in for the Unity SCAR adapter's base ads error: its code, message and arguments.
package com.unity3d.scar.adapter.common;

public abstract class AdsError {
    public final ErrorCode code;
    public final String message;
    public final Object[] args;

    public AdsError(ErrorCode code, String message, Object... args) {
        this.code = code;
        this.message = message;
        this.args = args;
    }

    public abstract String getDomain();
}
