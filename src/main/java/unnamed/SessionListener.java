/*
 * Receives session errors as a message plus the causing error.
 */
package unnamed;

public interface SessionListener {
    void onSessionError(String message, Throwable cause);
}
