// Stand-in for the Google Mobile Ads AdError: a code and the message c.
package v3;

public class l_2 {
    public final int a;
    public final String c;

    public l_2(int code, String message) {
        this.a = code;
        this.c = message;
    }
}
