/*
 * Checks searching through the local server. Matching titles are listed and a tap chooses one, a
 * query with no match shows a toast naming it, and an error reply still hides the progress view.
 */
package milera.realtimeyoutube;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import milera.realtimeyoutube.Utility.UserPreferences;
import milera.realtimeyoutube.finalactivity.SharedPreference;
import milera.realtimeyoutube.finalactivity.fragmentMain;

import static org.junit.Assert.assertEquals;

public class SearchTest extends AppTest {

    @Test
    public void searchListsTheMatchesAndATapPicksOne() throws Exception {
        channels("UC1\tMusic Lab\thttp://127.0.0.1:1/1.png\t100", "UC2\tDaily News\thttp://127.0.0.1:1/2.png\t200",
                "UC3\tThe musicians\thttp://127.0.0.1:1/3.png\t300");
        fragmentMain activity = launch();
        final ListView list = search(activity, "MUSIC").findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // The test expects case-insensitive title matching in file order: "MUSIC" finds Music Lab
        // and The musicians but not Daily News.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Music Lab", title(list, 0));
        assertEquals("The musicians", title(list, 1));

        // Position 1 is The musicians, so UC3 becomes the stored channel and its name shows on the
        // main screen.
        list.performItemClick(null, 1, 1);
        idle(2);
        assertEquals("UC3", UserPreferences.getChannelid());
        assertEquals("The musicians", ((TextView) activity.findViewById(R.id.channelname)).getText().toString());
    }

    @Test
    public void noMatchSaysSo() throws Exception {
        channels("UC1\tMusic Lab\thttp://127.0.0.1:1/1.png\t100");
        search(launch(), "cooking");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No results were found for \"cooking\". Please check the querry and try again",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorAnswerHidesTheProgress() throws Exception {
        // An apikey entry is committed before launch, so it replaces the resource default in every
        // request; the test expects the server to answer the search with an error.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreference.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString("apikey", "").commit();
        View screen = search(launch(), "music");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the error was handled; the progress view must then be GONE, not left
        // visible.
        assertEquals(View.GONE, screen.findViewById(R.id.progressView).getVisibility());
    }
}
