/*
 * Keeps a launch count and the first-launch time in its own preferences file, and app_launched
 * shows a three-button dialog once both thresholds hold. Rate and No thanks set a flag that ends
 * all further counting and asking. Later leaves the state unchanged, so the next qualifying launch
 * asks again.
 */
package milera.realtimeyoutube.extraActivities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

// Asks the user to rate the app once it has been launched often enough over enough days.
public class AppRater {
    private static final String PREFS = "apprater";
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    private static final long DAYS_UNTIL_PROMPT = 3;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Once the flag is set, the count is no longer updated either.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        long launches = prefs.getLong("launch_count", 0) + 1;
        // Now is used only on the first call; the value written back then stays fixed afterwards.
        long firstlaunch = prefs.getLong("date_firstlaunch", System.currentTimeMillis());
        prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstlaunch).apply();
        // Both must hold. For example, a fifth launch on the first day does not ask, and neither
        // does a second launch four days later. A fifth or later launch at least 3 × DAY_IN_MILLIS
        // after the first does ask, and so does every later launch until the dialog is answered
        // with Rate or No thanks.
        if (launches >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstlaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy using it, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the store is opened, so asking stops even if the
                        // user leaves the store page without rating.
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }
}
