/*
 * Holds one user's fields as Gson reads them from the backend, all as strings and with getters
 * only. The int constructor gives an instance with only the user id set.
 */
package dk.jalmelix.ui.getResponse;

/**
 * A user or an event's participant, as the backend sends it.
 */
public class UserDetails {

    private String userId;
    private String name;
    private String email;
    private String eligibilityKey;
    private String membaMemberPrimaryRoleId;
    private String membaMemberPrimaryTitleId;
    private String responseAdditionalKey;

    public UserDetails(int userId) {
        // Stored as text, so 7 becomes "7", in the same form as the string ids the backend sends.
        this.userId = String.valueOf(userId);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getEligibilityKey() {
        return eligibilityKey;
    }

    public String getMembaMemberPrimaryRoleId() {
        return membaMemberPrimaryRoleId;
    }

    public String getMembaMemberPrimaryTitleId() {
        return membaMemberPrimaryTitleId;
    }

    public String getResponseAdditionalKey() {
        return responseAdditionalKey;
    }
}
