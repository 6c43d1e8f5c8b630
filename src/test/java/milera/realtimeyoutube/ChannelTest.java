/*
 * Checks the current-channel panel against the local server. The subscriber count follows edits to
 * the channel file until polling is stopped, and the star adds a channel to favourites only once.
 */
package milera.realtimeyoutube;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import milera.realtimeyoutube.finalactivity.OneFragment;
import milera.realtimeyoutube.finalactivity.SharedPreference;
import milera.realtimeyoutube.finalactivity.fragmentMain;

import static org.junit.Assert.assertEquals;

public class ChannelTest extends AppTest {

    @Test
    public void countFollowsTheServerUntilStopped() throws Exception {
        channels("UC1\tAlpha\thttp://127.0.0.1:1/a.png\t100", "UC2\tBeta\thttp://127.0.0.1:1/b.png\t7");
        fragmentMain activity = launch();
        pick(activity, "beta");
        final TextView count = activity.findViewById(R.id.subcount);
        waitFor(() -> "7".equals(count.getText().toString()));

        channels("UC1\tAlpha\thttp://127.0.0.1:1/a.png\t100", "UC2\tBeta\thttp://127.0.0.1:1/b.png\t8");
        // Three seconds of looper time reach the next 3000 ms tick, whose request returns the new
        // count 8.
        idle(3);
        waitFor(() -> "8".equals(count.getText().toString()));

        OneFragment.stopCallbacks();
        channels("UC2\tBeta\thttp://127.0.0.1:1/b.png\t9");
        // Ten seconds would cover three ticks. The sleep and the last idle let any reply already
        // under way land, and the count must still read 8.
        idle(10);
        Thread.sleep(300);
        idle(1);
        assertEquals("8", count.getText().toString());
    }

    @Test
    public void starAddsTheChannelToFavouritesOnce() throws Exception {
        channels("UC1\tAlpha\thttp://127.0.0.1:1/a.png\t100");
        fragmentMain activity = launch();
        pick(activity, "alpha");
        activity.findViewById(R.id.star).performClick();
        assertEquals("Added to the favourite list", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.star).performClick();
        assertEquals("The channel is already in Favourites", ShadowToast.getTextOfLatestToast());
        // After two clicks, both the shown favourites list and the stored list hold one entry.
        assertEquals(1, ((ListView) activity.findViewById(R.id.favlistview)).getAdapter().getCount());
        assertEquals(1, new SharedPreference().getFavorites().size());
    }
}
