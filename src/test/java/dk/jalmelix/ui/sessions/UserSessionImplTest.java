/*
 * Checks UserSessionImpl under Robolectric. A login made through one instance is read back by a
 * new instance, so the session state is shared between instances. A logout through that second
 * instance clears what the first one reports.
 */
package dk.jalmelix.ui.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import dk.jalmelix.ui.getResponse.UserDetails;
import dk.jalmelix.ui.sessions.impl.UserSessionImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionImplTest {

    /**
     * Builds UserDetails through Gson, so fields are filled by their JSON names. eligibilityKey is
     * spliced into the JSON raw, so callers pass either a quoted string or the bare token null.
     */
    private static UserDetails user(String eligibilityKey) {
        return new Gson().fromJson("{\"userId\":\"7\",\"name\":\"Anna\",\"email\":\"anna@example.org\",\"eligibilityKey\":"
                + eligibilityKey + ",\"membaMemberPrimaryRoleId\":\"3\",\"membaMemberPrimaryTitleId\":\"9\","
                + "\"responseAdditionalKey\":\"key\"}", UserDetails.class);
    }

    @Test
    public void loginKeepsTheUserUntilLogout() {
        UserSession session = new UserSessionImpl();
        session.login(user("\"memba_MemberPrimaryRoleId\""));

        UserSession later = new UserSessionImpl();
        assertTrue(later.isLogin());
        // userId arrives as the JSON string "7" and is read back as the Integer 7.
        assertEquals(Integer.valueOf(7), later.getUserID());
        assertEquals("Anna", later.getUserName());
        assertEquals("anna@example.org", later.getUserEmail());
        assertEquals("key", later.getAdditionKey());
        // With eligibilityKey memba_MemberPrimaryRoleId, the user type is the role id 3, not the
        // title id 9.
        assertEquals(Integer.valueOf(3), later.getUserType());

        later.logout();
        assertFalse(session.isLogin());
        // After logout the stored user reads back with id "-1", and getUserID gives -1 rather than
        // null, while the token is null.
        assertEquals("-1", session.getLoggedUserData().getUserId());
        assertEquals(Integer.valueOf(-1), session.getUserID());
        assertNull(session.getUserToken());
    }

    @Test
    public void userTypeIsTheTitleIdForAnyOtherKeyAndZeroWithoutOne() {
        UserSession session = new UserSessionImpl();
        session.login(user("\"memba_MemberPrimaryTitleId\""));
        assertEquals(Integer.valueOf(9), session.getUserType());
        // A null eligibilityKey gives type 0. This second login on the same session replaces the
        // first user's data.
        session.login(user("null"));
        assertEquals(Integer.valueOf(0), session.getUserType());
    }
}
