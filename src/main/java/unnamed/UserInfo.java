/*
 * A username and password pair, as parseUserInfo splits them.
 */
package unnamed;

public final class UserInfo {
    public final String username;
    public final String password;

    public UserInfo(String user, String pass) {
        username = user;
        password = pass;
    }
}
