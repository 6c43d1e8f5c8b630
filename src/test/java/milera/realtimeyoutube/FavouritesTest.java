/*
 * Checks the favourites list. Entries stored through SharedPreference appear after a relaunch, a
 * long press with confirmation removes one from both the list and the store, and a tap makes a
 * favourite the chosen channel.
 */
package milera.realtimeyoutube;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import milera.realtimeyoutube.Utility.UserPreferences;
import milera.realtimeyoutube.finalactivity.SharedPreference;
import milera.realtimeyoutube.finalactivity.fragmentMain;
import milera.realtimeyoutube.models.FavModel;

import static org.junit.Assert.assertEquals;

public class FavouritesTest extends AppTest {

    @Test
    public void favouritesAreListedRemovedAndPicked() throws Exception {
        channels("UC1\tAlpha\thttp://127.0.0.1:1/a.png\t100", "UC2\tBeta\thttp://127.0.0.1:1/b.png\t7");
        fragmentMain activity = launch();
        new SharedPreference().addFavorite(activity, new FavModel("http://127.0.0.1:1/a.png", "Alpha", "UC1"));
        new SharedPreference().addFavorite(activity, new FavModel("http://127.0.0.1:1/b.png", "Beta", "UC2"));
        // The relaunch builds the favourites list from the two stored entries, in the order they
        // were added.
        activity = launch();
        ListView list = activity.findViewById(R.id.favlistview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alpha", title(list, 0));
        assertEquals("Beta", title(list, 1));

        // The long-click listener is called directly with no view; the confirmation dialog's
        // positive button then removes position 0, Alpha.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the tasks already queued without moving the clock.
        idle(0);
        assertEquals("Channel removed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new SharedPreference().getFavorites().size());

        // Position 0 is now Beta, so tapping it makes UC2 the chosen channel.
        list.performItemClick(null, 0, 0);
        idle(2);
        assertEquals("UC2", UserPreferences.getChannelid());
        assertEquals("Beta", ((TextView) activity.findViewById(R.id.channelname)).getText().toString());
    }
}
