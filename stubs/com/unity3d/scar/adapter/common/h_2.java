// Stand-in for the Unity SCAR adapter's base ads error: its code, message and arguments.
package com.unity3d.scar.adapter.common;

public abstract class h_2 {
    public final b_2 code;
    public final String message;
    public final Object[] args;

    public h_2(b_2 code, String message, Object... args) {
        this.code = code;
        this.message = message;
        this.args = args;
    }

    public abstract String getDomain();
}
