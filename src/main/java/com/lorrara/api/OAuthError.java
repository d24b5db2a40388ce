/*
 * Failure that AuthRetryFunc treats as an expired token, which triggers a refresh and retry; any
 * other error ends the request without retry.
 */
package com.lorrara.api;

public class OAuthError extends Exception {

    private static final long serialVersionUID = -3959075986655974367L;

    public OAuthError() {
        super();
    }

    public OAuthError(String detailMessage) {
        super(detailMessage);
    }

    public OAuthError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public OAuthError(Throwable throwable) {
        super(throwable);
    }

}
