/*
 * Told when a consent update has stored the server's answer.
 */
package consent;

public interface UpdateSuccessListener {
    void onUpdateSuccess();
}
