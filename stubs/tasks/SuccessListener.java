// Stand-in for Play services Tasks' success listener.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
