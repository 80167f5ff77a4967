/*
 * A checked exception that carries no message or fields of its own.
 */
package unnamed;

public class CameraOpenException extends Exception {
}
