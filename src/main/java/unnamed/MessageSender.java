/*
 * Turns a method, a Uri and a header map into a request that carries the session headers and any
 * Authorization, then logs it and writes it as lines through the owner's MessageChannel. It
 * remembers the last request it sent so that this request can be rebuilt with fresh session
 * headers.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;

// Builds a session's requests and sends them, each under the next CSeq.
public final class MessageSender {
    public final RtspSession owner;
    public int nextCseq;
    private RtspRequestMessage lastRequest;

    public MessageSender(RtspSession session) {
        owner = session;
    }

    public RtspRequestMessage buildRequest(int method, String sessionId, CompactMap<String, String> headers, Uri uri) {
        // nextCseq++ gives this request the current value and then advances it, so every request
        // that is built takes a new number, even one that is never sent.
        HeaderBuilder builder = new HeaderBuilder(owner.userAgent, sessionId, nextCseq++);
        for (String name : headers.keySet()) {
            builder.add(name, headers.get(name));
        }
        // Authorization is added only once the owner holds both a challenge and credentials, and
        // it is computed for this request's own method and Uri.
        if (owner.authInfo != null && owner.userInfo != null) {
            builder.add("Authorization", owner.authInfo.authorization(owner.userInfo, uri, method));
        }
        return new RtspRequestMessage(uri, method, new HeaderSet(builder), "");
    }

    // Waits for the response under the request's CSeq, and writes the request.
    public void send(RtspRequestMessage request) throws IOException {
        owner.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        lastRequest = request;
        ListBuilder<String> lines = new ListBuilder<String>().add(RtspMessages.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        HeaderMultimap headerValues = request.headers.values;
        for (String name : headerValues.backingMap.keySet()) {
            for (String value : headerValues.get(name)) {
                lines.add(name + ": " + value);
            }
        }
        // The empty line ends the headers; every line gets a separator, so any body follows the
        // blank line.
        lines.add("");
        if (!request.body.isEmpty()) {
            lines.add(request.body);
        }
        ArrayBackedList<String> message = lines.build();
        RtspSession.logMessage(owner, message);
        owner.messageChannel.write(message);
    }

    // Sends the last request again under a new CSeq, with the session's current authorization.
    public void retryLastRequest() throws IOException {
        HeaderMultimap headerValues = lastRequest.headers.values;
        ListBuilder<Object> keptHeaders = new ListBuilder<>();
        for (String name : headerValues.backingMap.keySet()) {
            // These four are dropped because buildRequest adds them again: a new CSeq, the user
            // agent, the current session id and a fresh Authorization.
            if (!Arrays.asList("CSeq", "User-Agent", "Session", "Authorization").contains(name)) {
                // Only the first value of each kept header is carried over.
                keptHeaders.add(name).add(headerValues.get(name).get(0));
            }
        }
        Object[] keysAndValues = keptHeaders.build().toArray();
        send(buildRequest(lastRequest.method, owner.sessionId, CompactMap.create(keysAndValues.length / 2, keysAndValues, null), lastRequest.uri));
    }
}
