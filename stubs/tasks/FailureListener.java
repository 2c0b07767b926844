// Stand-in for Play services Tasks' failure listener.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
