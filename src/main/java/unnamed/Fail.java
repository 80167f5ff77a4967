/*
 * Throws IllegalStateException with the message "Unsupported value" on every call.
 */
package unnamed;

public final class Fail {
    public static void unsupportedValue() {
        throw new IllegalStateException("Unsupported value");
    }
}
