/*
 * Turns a stored challenge plus a user's name and password into an Authorization header value,
 * hashing with MD5 when the scheme is Digest.
 */
package unnamed;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

// A server's authentication challenge: scheme 1 is Basic, 2 is Digest.
public final class AuthInfo {
    public final int scheme;
    public final String realm;
    public final String nonce;
    public final String opaque;

    public AuthInfo(int authScheme, String authRealm, String authNonce, String authOpaque) {
        scheme = authScheme;
        realm = authRealm;
        nonce = authNonce;
        opaque = authOpaque;
    }

    // The Authorization header's value for a request, as RFC 2617 gives it.
    public String authorization(UserInfo user, Uri uri, int method) {
        // Any scheme other than 2, not just 1, gets Basic: the UTF-8 bytes of "username:password"
        // in Base64.
        if (scheme != 2) {
            return "Basic " + Base64.getEncoder().encodeToString((user.username + ":" + user.password).getBytes(StandardCharsets.UTF_8));
        }
        String ha1 = md5(user.username + ":" + realm + ":" + user.password);
        // HA2 hashes the method name with the Uri; HA1 above hashes the credentials with the
        // realm, and the response below joins both around the nonce.
        String ha2 = md5(RtspMessages.methodName(method) + ":" + uri);
        String response = md5(ha1 + ":" + nonce + ":" + ha2);
        return "Digest username=\"" + user.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\"" + uri
                + "\", response=\"" + response + "\"" + (opaque == null ? "" : ", opaque=\"" + opaque + "\"");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as positive, and %032x left-pads with zeros, so a digest
            // whose first byte is zero still yields 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
