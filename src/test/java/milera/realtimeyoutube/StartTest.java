/*
 * Checks start-up. The splash screen finishes and opens the main screen, and the main screen shows
 * an alert when there is no network. Otherwise it reveals the root fragment only after its
 * progress overlay.
 */
package milera.realtimeyoutube;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import milera.realtimeyoutube.finalactivity.RootFragment;
import milera.realtimeyoutube.finalactivity.SplashActivity;
import milera.realtimeyoutube.finalactivity.fragmentMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensTheMainScreen() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls until the splash finishes, then checks that the activity it started is
        // fragmentMain.
        waitFor(() -> splash.isFinishing());
        assertEquals(fragmentMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheAlert() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the main screen finds itself offline as it starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(fragmentMain.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is looked up by appcompat's alertTitle id, which matches a support-library
        // AlertDialog.
        assertEquals("Alert", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Currently you are not connected to the internet.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void onlineShowsRootFragmentAfterTheOverlay() {
        fragmentMain activity = Robolectric.buildActivity(fragmentMain.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rootfrag_container) instanceof RootFragment);
        // Right after setup the root fragment exists but its container is still hidden; two
        // seconds later it is visible and the progress overlay is gone.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rootfrag_container).getVisibility());
        idle(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rootfrag_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbarcont).getVisibility());
    }
}
