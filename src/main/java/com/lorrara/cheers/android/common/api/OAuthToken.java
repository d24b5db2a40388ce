/*
 * Holds the three token fields of a sign-in or refresh answer, mapped from snake_case JSON keys to
 * camelCase fields.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Tokens returned by sign-in and by a refresh. The credential sent with a request is tokenType and
 * accessToken joined by a space (AccountSession.getAccessToken).
 */
public class OAuthToken implements Serializable {

    private static final long serialVersionUID = 5820713325473950466L;

    /**
     * tokenType comes before accessToken in the credential: "Bearer" and "abc" give "Bearer abc".
     */
    @JSONField(name = "token_type")
    private String tokenType;

    @JSONField(name = "access_token")
    private String accessToken;

    /**
     * Sent back alone to apiaccount/refreshToken; each refresh replaces it with the one in the new
     * answer.
     */
    @JSONField(name = "refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
