/*
 * Receives a state value of any type through one method.
 */
package unnamed;

public interface StateCallback {
    void onState(Object state);
}
