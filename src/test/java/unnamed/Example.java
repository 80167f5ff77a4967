package unnamed;

import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Runs three jobs as a caller would and prints what each gave: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void main() throws Exception {
        ByteArrayOutputStream connection = new ByteArrayOutputStream();
        RtspSession session = new RtspSession(Uri.parse("rtsp://camera.local/live"), "Example",
                (message, cause) -> System.out.println("RTSP error: " + message), new MessageChannel(connection));
        session.messageSender.send(session.messageSender.buildRequest(4, null, CompactMap.create(0, new Object[0], null), session.uri));
        System.out.print("Sent:\n" + connection);
        connection.reset();
        String[] reply = {"RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", ""};
        new DispatchTask(-1, new RtspSession.ResponseHandler(session), new ArrayBackedList<>(reply)).run();
        System.out.print("The OPTIONS reply made the session send:\n" + connection);

        ScannerStartParameters parameters = new ScannerStartParameters();
        parameters.width = 1280;
        parameters.height = 720;
        new DispatchTask(20, new MethodChannel.Result() {
            public void success(Object result) {
                System.out.println("Scanner start reply: " + result);
            }

            public void error(String code, String message, Object details) {}
        }, parameters).run();

        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1, 2, 3});
        buffer.get();
        Object rewound = new ByteBufferHolder.ByteBufferFactory().build(buffer).rewindAndGet();
        System.out.println("Buffer rewound to position " + ((ByteBuffer) rewound).position());
    }
}
