/*
 * Declares the session contract: store a login, read stored user fields, check login state, and
 * log out.
 */
package dk.jalmelix.ui.sessions;

import dk.jalmelix.ui.getResponse.UserDetails;

public interface UserSession {

    void login(UserDetails userDetails);

    UserDetails getLoggedUserData();

    String getAdditionKey();

    Integer getUserID();

    String getUserName();

    String getUserEmail();

    Integer getUserType();

    boolean isLogin();

    String getUserToken();

    void logout();
}
