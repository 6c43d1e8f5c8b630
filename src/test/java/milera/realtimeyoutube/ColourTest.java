/*
 * Checks the theme colour. The search screen starts on the UserPreferences default, and setcolor
 * repaints the status bar and the R.id.relayout background at once. A newly launched screen still
 * uses the stored colour.
 */
package milera.realtimeyoutube;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;

import milera.realtimeyoutube.Utility.UserPreferences;
import milera.realtimeyoutube.finalactivity.fragmentMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ColourTest extends AppTest {

    @Test
    public void chosenColourIsKeptAndUsed() throws Exception {
        channels("UC1\tAlpha\thttp://127.0.0.1:1/a.png\t100");
        fragmentMain activity = launch();
        assertEquals(Color.parseColor("#F44336"), colour(search(activity, "alpha")));

        activity.setcolor(Color.BLUE);
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());
        assertEquals(Color.BLUE, colour(activity.findViewById(R.id.relayout)));

        // A fresh main screen reads the colour from preferences, so blue must survive the
        // relaunch.
        activity = launch();
        assertTrue(UserPreferences.getColorchange());
        assertEquals(Color.BLUE, colour(search(activity, "alpha")));
    }

    private int colour(View view) {
        // Throws ClassCastException if the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
