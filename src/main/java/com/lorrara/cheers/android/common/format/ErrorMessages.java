/*
 * Turns result codes into user-facing text. code2message matches the code string against a fixed
 * set of six-digit codes and looks up the string resource named after it, through
 * getLocalizedString, in the caller's Context. The codes fall into groups by prefix (100, 110,
 * 200, 300, 500, 800), and some groups have gaps. Any code without a case yields an empty string
 * rather than null.
 */
package com.lorrara.cheers.android.common.format;

import android.content.Context;

import com.lorrara.cheers.android.R;

/**
 * Formatting error messages.
 */
public class ErrorMessages {

    /**
     * Resolves a resource id against the given Context, so the text follows that context's current
     * locale configuration. The Context must be non-null and the id must exist in the app's
     * resources, or Android's getString throws instead of returning a default.
     */
    private static String getLocalizedString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * Returns the localized message for an exact code string. Matching is plain string equality,
     * so "100002" matches while " 100002" or "0100002" fall to the default. A null code throws
     * NullPointerException, since switching on a String calls hashCode on it. The Context is only
     * used when a case matches.
     */
    public static String code2message(Context context, String code) {
        String message;
        // Each case pairs a code with the resource of the same name, CODE_ followed by the code,
        // so adding a code means adding both a case here and a string resource with that name.
        switch (code) {
            // The 100 group runs from 100002 to 100013 without gaps; 100001 has no case and
            // returns the empty message.
            case "100002":
                message = getLocalizedString(context, R.string.CODE_100002);
                break;
            case "100003":
                message = getLocalizedString(context, R.string.CODE_100003);
                break;
            case "100004":
                message = getLocalizedString(context, R.string.CODE_100004);
                break;
            case "100005":
                message = getLocalizedString(context, R.string.CODE_100005);
                break;
            case "100006":
                message = getLocalizedString(context, R.string.CODE_100006);
                break;
            case "100007":
                message = getLocalizedString(context, R.string.CODE_100007);
                break;
            case "100008":
                message = getLocalizedString(context, R.string.CODE_100008);
                break;
            case "100009":
                message = getLocalizedString(context, R.string.CODE_100009);
                break;
            case "100010":
                message = getLocalizedString(context, R.string.CODE_100010);
                break;
            case "100011":
                message = getLocalizedString(context, R.string.CODE_100011);
                break;
            case "100012":
                message = getLocalizedString(context, R.string.CODE_100012);
                break;
            case "100013":
                message = getLocalizedString(context, R.string.CODE_100013);
                break;
            // Only 110002 and 110004 exist in the 110 group, so 110003 falls through to the
            // default.
            case "110002":
                message = getLocalizedString(context, R.string.CODE_110002);
                break;
            case "110004":
                message = getLocalizedString(context, R.string.CODE_110004);
                break;
            // The 200 group has gaps: 200012 to 200014, 200016, 200017 and 200028 to 200033 have
            // no case and yield the empty message.
            case "200001":
                message = getLocalizedString(context, R.string.CODE_200001);
                break;
            case "200002":
                message = getLocalizedString(context, R.string.CODE_200002);
                break;
            case "200003":
                message = getLocalizedString(context, R.string.CODE_200003);
                break;
            case "200004":
                message = getLocalizedString(context, R.string.CODE_200004);
                break;
            case "200005":
                message = getLocalizedString(context, R.string.CODE_200005);
                break;
            case "200006":
                message = getLocalizedString(context, R.string.CODE_200006);
                break;
            case "200007":
                message = getLocalizedString(context, R.string.CODE_200007);
                break;
            case "200008":
                message = getLocalizedString(context, R.string.CODE_200008);
                break;
            case "200009":
                message = getLocalizedString(context, R.string.CODE_200009);
                break;
            case "200010":
                message = getLocalizedString(context, R.string.CODE_200010);
                break;
            case "200011":
                message = getLocalizedString(context, R.string.CODE_200011);
                break;
            case "200015":
                message = getLocalizedString(context, R.string.CODE_200015);
                break;
            case "200018":
                message = getLocalizedString(context, R.string.CODE_200018);
                break;
            case "200019":
                message = getLocalizedString(context, R.string.CODE_200019);
                break;
            case "200020":
                message = getLocalizedString(context, R.string.CODE_200020);
                break;
            case "200021":
                message = getLocalizedString(context, R.string.CODE_200021);
                break;
            case "200022":
                message = getLocalizedString(context, R.string.CODE_200022);
                break;
            case "200023":
                message = getLocalizedString(context, R.string.CODE_200023);
                break;
            case "200024":
                message = getLocalizedString(context, R.string.CODE_200024);
                break;
            case "200025":
                message = getLocalizedString(context, R.string.CODE_200025);
                break;
            case "200026":
                message = getLocalizedString(context, R.string.CODE_200026);
                break;
            case "200027":
                message = getLocalizedString(context, R.string.CODE_200027);
                break;
            case "200034":
                message = getLocalizedString(context, R.string.CODE_200034);
                break;
            case "200035":
                message = getLocalizedString(context, R.string.CODE_200035);
                break;
            // 300001 through 300006 are consecutive.
            case "300001":
                message = getLocalizedString(context, R.string.CODE_300001);
                break;
            case "300002":
                message = getLocalizedString(context, R.string.CODE_300002);
                break;
            case "300003":
                message = getLocalizedString(context, R.string.CODE_300003);
                break;
            case "300004":
                message = getLocalizedString(context, R.string.CODE_300004);
                break;
            case "300005":
                message = getLocalizedString(context, R.string.CODE_300005);
                break;
            case "300006":
                message = getLocalizedString(context, R.string.CODE_300006);
                break;
            // Only 500001 and 500002 are handled in the 500 group.
            case "500001":
                message = getLocalizedString(context, R.string.CODE_500001);
                break;
            case "500002":
                message = getLocalizedString(context, R.string.CODE_500002);
                break;
            // Only the 800 group starts at a zero suffix, 800000, and it runs to 800006.
            case "800000":
                message = getLocalizedString(context, R.string.CODE_800000);
                break;
            case "800001":
                message = getLocalizedString(context, R.string.CODE_800001);
                break;
            case "800002":
                message = getLocalizedString(context, R.string.CODE_800002);
                break;
            case "800003":
                message = getLocalizedString(context, R.string.CODE_800003);
                break;
            case "800004":
                message = getLocalizedString(context, R.string.CODE_800004);
                break;
            case "800005":
                message = getLocalizedString(context, R.string.CODE_800005);
                break;
            case "800006":
                message = getLocalizedString(context, R.string.CODE_800006);
                break;
            // Unmatched codes produce an empty string, never null, and never touch the Context, so
            // the method returns normally for any non-null code.
            default:
                message = "";
                break;
        }
        // Every branch assigns message, including the default, which the compiler requires before
        // this return.
        return message;
    }

}
