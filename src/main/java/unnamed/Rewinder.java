/*
 * Offers rewindAndGet for its data, and cleanup to call once the caller is done with it.
 */
package unnamed;

public interface Rewinder {
    Object rewindAndGet();

    void cleanup();
}
