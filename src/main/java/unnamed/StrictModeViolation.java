/*
 * An unchecked exception that carries only its message.
 */
package unnamed;

public class StrictModeViolation extends RuntimeException {
    public StrictModeViolation(String message) {
        super(message);
    }
}
