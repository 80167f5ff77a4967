/*
 * Produces one Object result and may throw any Exception while doing so.
 */
package unnamed;

public interface ResultProducer {
    Object produce() throws Exception;
}
