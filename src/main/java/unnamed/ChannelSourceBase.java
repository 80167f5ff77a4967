/*
 * A base class whose subclasses implement open, returning an untyped Object.
 */
package unnamed;

public abstract class ChannelSourceBase {
    public abstract Object open();
}
