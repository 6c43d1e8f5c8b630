/*
 * Static getters and setters over one SharedPreferences store. OneFragment reads the chosen
 * channel from it, and RootFragment stores the theme colour there. The API key, result count and
 * colour fall back to defaults when absent. Setters use apply(), which updates the in-memory
 * values at once and writes to disk in the background, so a read right after a set already sees
 * the new value.
 */
package milera.realtimeyoutube.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import milera.realtimeyoutube.R;
import milera.realtimeyoutube.finalactivity.SharedPreference;
import milera.realtimeyoutube.finalactivity.fragmentMain;

// The app's settings and the chosen channel, in the preferences file that Serachfrag and TwoFragment write.
public class UserPreferences {

    /**
     * The store is fetched anew through fragmentMain.getContext() on every call; nothing is cached
     * in this class.
     */
    private static SharedPreferences prefs() {
        return fragmentMain.getContext().getSharedPreferences(SharedPreference.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getApikey() {
        // The resource default is used only when no "apikey" entry exists; a stored entry always
        // wins.
        return prefs().getString("apikey", fragmentMain.getContext().getString(R.string.apikey));
    }

    public static String getSearchresultamount() {
        return prefs().getString("searchresultamount", "10");
    }

    public static int getColor() {
        return prefs().getInt("color", Color.parseColor("#F44336"));
    }

    /**
     * True once setColor has stored any value, even one equal to the default; getColor alone
     * cannot tell a stored default from none.
     */
    public static boolean getColorchange() {
        return prefs().contains("color");
    }

    public static void setColor(int color) {
        prefs().edit().putInt("color", color).apply();
    }

    public static String getChannelid() {
        // Null until a channel has been chosen; in that case OneFragment leaves its view blank and
        // starts no polling.
        return prefs().getString("channelid", null);
    }

    public static void setChannelid(String channelid) {
        prefs().edit().putString("channelid", channelid).apply();
    }

    public static String getThumbnailurl() {
        return prefs().getString("thumbnailurl", null);
    }

    public static void setThumbnailurl(String thumbnailurl) {
        prefs().edit().putString("thumbnailurl", thumbnailurl).apply();
    }

    public static String getChannelname() {
        return prefs().getString("channelname", null);
    }

    public static void setChannelname(String channelname) {
        prefs().edit().putString("channelname", channelname).apply();
    }
}
