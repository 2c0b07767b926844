// Stand-in for the Google Mobile Ads FullScreenContentCallback: g() dismissed, i() failed to show, k() showed.
package h;

import v3.l_2;

public class e_2 {
    public e_2(int kind) {
    }

    public void g() {
    }

    public void i(l_2 error) {
    }

    public void k() {
    }
}
