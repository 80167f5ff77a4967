/*
 * Exposes only close, which releases the image behind the handle.
 */
package unnamed;

public interface ImageHandle {
    void close();
}
