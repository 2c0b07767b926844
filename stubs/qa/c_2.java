// Stand-in for the Unity SCAR adapter's loaded-ad info: the placement and the query id.
package qa;

public final class c_2 {
    public final String a;
    public final String b;

    public c_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
