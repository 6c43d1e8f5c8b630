/*
 * Runs AppRater on freshly built main screens and backdates the stored first-launch time instead
 * of waiting days. It answers the dialog through its buttons, checking when the dialog appears and
 * that Rate or No thanks end it while Later does not.
 */
package milera.realtimeyoutube;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import milera.realtimeyoutube.extraActivities.AppRater;
import milera.realtimeyoutube.finalactivity.fragmentMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppRaterTest extends AppTest {
    private fragmentMain activity;

    @Test
    public void asksAfterEnoughLaunchesAndDaysUntilNoThanks() {
        launches(5);
        // There are enough launches, but the first-launch time was just stored, so the three-day
        // rule keeps the dialog away.
        assertNull(ShadowDialog.getLatestDialog());
        fourDaysAgo();
        launches(1);
        // Later only dismisses, so the very next launch asks again.
        answer(DialogInterface.BUTTON_NEUTRAL);
        launches(1);
        answer(DialogInterface.BUTTON_NEGATIVE);
        launches(3);
        // The latest dialog is still the one dismissed by No thanks, so no new one was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensTheStorePageAndStopsAsking() {
        launches(5);
        fourDaysAgo();
        launches(1);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The market: link was started, not the web fallback, and its id is the app's package
        // name.
        assertEquals("market://details?id=milera.realtimeyoutube", intent.getDataString());
        launches(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds a new main screen, then calls app_launched n − 1 times, so launches(1) makes no
     * direct call.
     */
    private void launches(int n) {
        activity = Robolectric.buildActivity(fragmentMain.class).setup().get();
        for (int i = 1; i < n; i++) {
            AppRater.app_launched(activity);
        }
    }

    /**
     * Four days back is past the three-day threshold. commit() writes synchronously, and the file
     * name must match AppRater's.
     */
    private void fourDaysAgo() {
        activity.getSharedPreferences("apprater", 0).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DateUtils.DAY_IN_MILLIS).commit();
    }

    // the rate dialog is showing; it is answered with that button
    private void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        // Lets the click handler and the dismissal run on the paused main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
