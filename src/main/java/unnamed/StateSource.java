/*
 * Supplies a current state as an untyped object on request.
 */
package unnamed;

public interface StateSource {
    Object currentState();
}
