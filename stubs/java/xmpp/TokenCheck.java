// Part of the stand-in for the app's XMPP chat server (see ChatServer): decides whether an access
// token lets a user log in. The replacement REST backend plugs its token store in here.
package xmpp;

public interface TokenCheck {

    /** True when accessToken is a live access token of the user with this id. */
    boolean isValid(String userId, String accessToken);
}
