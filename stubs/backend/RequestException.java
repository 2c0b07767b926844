// Stand-in for the push SDK's backend request failure.
package backend;

public class RequestException extends Exception {
}
