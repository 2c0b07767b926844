// Stand-in for Play services Tasks' cancel listener.
package tasks;

public interface CancelListener {
    void onCanceled();
}
