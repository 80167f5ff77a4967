package unnamed;

// The server does not support the transport that a SETUP asked for.
public final class UnsupportedTransportFailure extends RtspFailure {
    public UnsupportedTransportFailure(String message) {
        super(message);
    }
}
