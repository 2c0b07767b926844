/*
 * Holds a consent revision number, starting at 1, and a token.
 */
package app.state;

public final class ConsentConfig {

    public int revision = 1;

    public String token;

}
