package com.lorrara.api;

/**
 * Business related error: the server answered with a result code other than OK.
 */
public class MEBusinessException extends Exception {

    /**
     * Holds the server result code that was not OK.
     */
    public String code;
    public String description;

    public MEBusinessException(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String getMessage() {
        // Returns toString so stack traces and logs show the code and description.
        return toString();
    }

    @Override
    public String toString() {
        return "MEBusinessException{" +
                "code=" + code +
                ", description=" + description +
                '}';
    }

}
