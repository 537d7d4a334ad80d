/*
 * Keeps the logged-in user in key-value preferences. login stores a login flag and the user
 * details as Gson JSON, and every user getter reads that JSON back through getLoggedUserData. The
 * constructor takes the preferences helper and Gson from the application instance and throws if
 * either is null, so the application must be set up before a session is built. logout clears the
 * flag, the user JSON and the token together.
 */
package dk.jalmelix.ui.sessions.impl;

import com.google.gson.Gson;

import dk.jalmelix.ui.ApplicationInit;
import dk.jalmelix.ui.getResponse.UserDetails;
import dk.jalmelix.ui.sessions.UserSession;

import shiva.joshi.common.logger.AppLogger;
import shiva.joshi.common.utilities.PreferencesUtil;

public class UserSessionImpl implements UserSession {

    private static final String TAG = UserSessionImpl.class.getName();
    private Gson mGson;

    /**
     * Preference key names, so values written by login are found by the getters and cleared by
     * logout.
     */
    private String
            IS_LOGIN = "isLogin",
            USER_DATA = "userData",
            USER_TOKEN = "userToken",
            GUEST_DATA = "guest_data",
            CURRENCY_DATA = "currencyData",
            USER_PREFERENCE = "user_preference",
            LoginType = "login_type",
            ADDITION_KEY = "addition_key";

    private PreferencesUtil mPreferencesUtil;

    public UserSessionImpl() {
        mPreferencesUtil = ApplicationInit.getMyApplicationInstance()
                .getPreferencesUtil();
        if (mPreferencesUtil == null) {
            throw new RuntimeException("PreferencesUtil Build can't be null, Please check it first.");
        }
        mGson = ApplicationInit.getMyApplicationInstance()
                .getGsonBuilder();
        if (mGson == null) {
            throw new RuntimeException("GSon Build can't be null, Please check it first.");
        }

    }

    @Override
    public void login(UserDetails userDetails) {

        mPreferencesUtil.savePreferencesBoolean(IS_LOGIN, true);
        mPreferencesUtil.savePreferences(USER_DATA, mGson.toJson(userDetails));

    }

    @Override
    public UserDetails getLoggedUserData() {
        UserDetails userDetails = null;
        try {
            // Any parse or read failure is logged and leaves userDetails null, which the next line
            // turns into the placeholder.
            userDetails = mGson.fromJson(mPreferencesUtil.getPreferences(USER_DATA), UserDetails.class);
        } catch (Exception e) {
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
        // Callers never get null here: with missing or unreadable data they get a UserDetails
        // built with -1, so they should check the id rather than null.
        return userDetails != null ? userDetails : new UserDetails(-1);

    }

    @Override
    public Integer getUserID() {

        UserDetails userDetails = getLoggedUserData();

        if (userDetails == null)
            return null;

        return Integer.valueOf(userDetails.getUserId());
    }

    @Override
    public String getUserName() {

        UserDetails userDetails = getLoggedUserData();

        if (userDetails == null)
            return null;

        return userDetails.getName();
    }

    @Override
    public String getUserEmail() {

        UserDetails userDetails = getLoggedUserData();

        if (userDetails == null)
            return null;

        return userDetails.getEmail();
    }

    @Override
    public Integer getUserType() {

        UserDetails userDetails = getLoggedUserData();
        // Stays 0 when no eligibility key is set.
        int titleId = 0;

        if (userDetails != null) {
            if (userDetails.getEligibilityKey() != null) {
                // The eligibility key picks which id counts as the type:
                // "memba_MemberPrimaryRoleId" selects the role id, and any other non-null key
                // selects the title id.
                if (userDetails.getEligibilityKey().equals("memba_MemberPrimaryRoleId"))
                    titleId = Integer.valueOf(userDetails.getMembaMemberPrimaryRoleId());
                else
                    titleId = Integer.valueOf(userDetails.getMembaMemberPrimaryTitleId());
            }
        }
        return titleId;
    }

    @Override
    public String getAdditionKey() {

        UserDetails userDetails = getLoggedUserData();
        // No null check is needed, because getLoggedUserData always returns an object.
        return userDetails.getResponseAdditionalKey();

    }

    @Override
    public String getUserToken() {

        String token = null;
        try {
            token = mPreferencesUtil.getPreferences(USER_TOKEN);
        } catch (Exception e) {
            AppLogger.Logger.error(TAG, e.getMessage(), e);
        }
        return token;
    }

    @Override
    public void logout() {

        // The flag is cleared first, so isLogin reports false even though the user data and token
        // are removed by the next two writes.
        mPreferencesUtil.savePreferencesBoolean(IS_LOGIN, false);
        mPreferencesUtil.savePreferences(USER_DATA, null);
        mPreferencesUtil.savePreferences(USER_TOKEN, null);
    }

    @Override
    public boolean isLogin() {

        return mPreferencesUtil.getPreferencesBoolean(IS_LOGIN);
    }

}
