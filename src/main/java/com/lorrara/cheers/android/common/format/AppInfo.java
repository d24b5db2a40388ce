/*
 * Starts system actions for an Activity: a phone call and the map's location check, each gated on
 * a runtime permission, plus the share chooser and a lookup of the app's version name.
 */
package com.lorrara.cheers.android.common.format;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lorrara.cheers.android.common.api.ShareOption;

/**
 * Phone calls, the map permission, sharing and the version name. The permission requests use
 * request code 0 for the phone call and 1 for location, which BaseActivity's
 * onRequestPermissionsResult answers.
 */
public class AppInfo {

    /**
     * Calls the number at once when CALL_PHONE is granted; otherwise asks for it with request code
     * 0 and places no call.
     */
    public static void makeCall(Activity activity, String phoneNumber) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Granting it later does not place this call; nothing here remembers the number.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {
            // ACTION_CALL dials without confirmation, which is why it needs CALL_PHONE; the number
            // goes into the tel: URI as given.
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        }
    }

    /**
     * True when the location permission the map needs is granted; otherwise asks for it with
     * request code 1 and returns false.
     */
    public static boolean showAMap(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request returns at once, before the user answers, so false here only means not
        // granted yet.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        return false;
    }

    /**
     * Opens the system share chooser with the option's title as subject and its text followed by
     * its url as the shared text.
     */
    public static void share(Activity activity, ShareOption option) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, option.getTitle());
        // A null text or url is concatenated as "null"; text "Half price" and url "x" give "Half
        // price x".
        intent.putExtra(Intent.EXTRA_TEXT, option.getText() + " " + option.getUrl());
        // The title also heads the chooser dialog.
        activity.startActivity(Intent.createChooser(intent, option.getTitle()));
    }

    /**
     * The versionName of this app's package, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo, which is enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
