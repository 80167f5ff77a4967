/*
 * Builds a Rewinder for a piece of data and names the data class it handles.
 */
package unnamed;

public interface RewinderFactory {
    Class getDataClass();

    Rewinder build(Object data);
}
