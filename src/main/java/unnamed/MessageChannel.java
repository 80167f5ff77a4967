package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

// Writes a session's messages to its connection.
public final class MessageChannel {
    private final OutputStream output;

    public MessageChannel(OutputStream outputStream) {
        output = outputStream;
    }

    // Each line ends with the RTSP line separator.
    public void write(List<String> lines) throws IOException {
        StringBuilder message = new StringBuilder();
        for (String line : lines) {
            message.append(line).append(RtspMessages.LINE_SEPARATOR);
        }
        output.write(message.toString().getBytes(StandardCharsets.UTF_8));
        output.flush();
    }
}
