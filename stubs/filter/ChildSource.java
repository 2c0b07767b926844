// Stand-in for the realtime database SDK's source of complete children; the plain filter asks it nothing.
package filter;

public interface ChildSource {
}
