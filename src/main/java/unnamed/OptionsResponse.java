/*
 * Holds a response's status code and the methods it reported, both fixed at construction.
 */
package unnamed;

public final class OptionsResponse {
    public final int status;
    public final FixedList supportedMethods;

    public OptionsResponse(int statusCode, FixedList methods) {
        status = statusCode;
        supportedMethods = methods;
    }
}
