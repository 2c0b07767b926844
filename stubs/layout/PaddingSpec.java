// Stand-in for material's ViewUtils.RelativePadding: a view's saved start, top, end and bottom padding.
package layout;

public final class PaddingSpec {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public PaddingSpec(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
