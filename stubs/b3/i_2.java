// Stand-in for the Google Mobile Ads LoadAdError: why an ad did not load.
package b3;

public class i_2 extends v3.l_2 {
    public i_2(int code, String message) {
        super(code, message);
    }
}
