/*
 * Throws IllegalStateException with the message when the condition is false.
 */
package unnamed;

public final class StateChecks {
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
