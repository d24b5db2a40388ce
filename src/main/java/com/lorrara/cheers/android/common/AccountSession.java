/*
 * Keeps the signed-in account's phone number and OAuth token parts in memory, mirrored in a
 * PreferenceStore under fixed keys. The constructor reloads all four values, and each setter
 * updates the field and saves it at once, so memory and store stay in step. login copies a token
 * and phone in, logout writes empty strings, and isLogin and getAccessToken read the in-memory
 * fields.
 */
package com.lorrara.cheers.android.common;

import com.lorrara.base.PreferenceStore;
import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.common.api.OAuthToken;

public final class AccountSession {

    private String phoneNumber;
    private String refreshToken;
    private String tokenType;
    private String accessToken;
    private PreferenceStore preferences;

    public AccountSession(PreferenceStore preferences) {
        this.preferences = preferences;
        phoneNumber = preferences.getString("account_phone_number");
        accessToken = preferences.getString("account_access_token");
        refreshToken = preferences.getString("account_refresh_token");
        tokenType = preferences.getString("account_token_type");
    }

    /**
     * Joins token type, a space and the token, so type "Bearer" with token "abc" gives "Bearer
     * abc"; throws if either part is empty, and since isLogin checks only the access token, an
     * empty type can still throw after isLogin returns true.
     */
    public String getAccessToken() {
        if (CommonUtils.isEmpty(tokenType)) throw new IllegalStateException("The token type is empty, did you forget to save?");
        if (CommonUtils.isEmpty(accessToken)) throw new IllegalStateException("The access token is empty, you should check it first.");
        return tokenType + " " + accessToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public boolean isLogin() {
        return !CommonUtils.isEmpty(accessToken);
    }

    /**
     * The token type is saved before the access token, and each setter saves on its own, so the
     * four values are written one by one rather than as one unit.
     */
    public void login(String phoneNum, OAuthToken token) {
        setTokenType(token.getTokenType());
        setAccessToken(token.getAccessToken());
        setPhoneNumber(phoneNum);
        setRefreshToken(token.getRefreshToken());
    }

    /**
     * Clears by saving empty strings rather than removing keys, so the next constructor loads
     * empty values and isLogin reports signed out.
     */
    public void logout() {
        setTokenType("");
        setAccessToken("");
        setPhoneNumber("");
        setRefreshToken("");
    }

    public void setAccessToken(String value) {
        accessToken = value;
        preferences.save("account_access_token", value);
    }

    public void setPhoneNumber(String value) {
        phoneNumber = value;
        preferences.save("account_phone_number", value);
    }

    public void setRefreshToken(String value) {
        refreshToken = value;
        preferences.save("account_refresh_token", value);
    }

    public void setTokenType(String value) {
        tokenType = value;
        preferences.save("account_token_type", value);
    }

}
