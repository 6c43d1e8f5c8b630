/*
 * Keeps the user's favourite channels as one Gson JSON array under the FAVORITES key of the
 * PREFS_NAME preferences file. Each change reads the whole list with getFavorites, edits it in
 * memory and writes it back with saveFavorites. getFavorites reads through the context field taken
 * from fragmentMain when the object is built, while the writing methods use the context passed in.
 */
package milera.realtimeyoutube.finalactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import milera.realtimeyoutube.models.FavModel;

public class SharedPreference {

    public static final String PREFS_NAME = "vulcanweblab.apk.com.realtimeyoutub.finalactivity";
    public static final String FAVORITES = "code_Favorite";
    /**
     * Taken from fragmentMain at construction, so that context must exist before any
     * SharedPreference is created; getFavorites depends on it.
     */
    public Context context = fragmentMain.getContext();

    public SharedPreference() {
        super();
    }

    // These methods are used for maintaining favorites.
    public void saveFavorites(Context context, ArrayList<FavModel> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);

        // commit writes synchronously, so a getFavorites call made right after sees the new list.
        editor.commit();
    }

    /**
     * Returns false only when a channel with a matching id is already stored. When nothing is
     * stored yet (a null list), it starts a new list holding this product.
     */
    public boolean addFavorite(Context context, FavModel product) {
        ArrayList<FavModel> favorites = getFavorites();
        boolean added = true;
        if (favorites == null) {
            favorites = new ArrayList<FavModel>();
            favorites.add(product);
            saveFavorites(context, favorites);
            Toast.makeText(context,"Added to the favourite list",Toast.LENGTH_SHORT).show();
        } else {
            if(containsid(favorites,product.getChannelidrec())){
                Toast.makeText(context,"The channel is already in Favourites",Toast.LENGTH_SHORT).show();
                added = false;
            }
            else {
                favorites.add(product);
                saveFavorites(context, favorites);
                Toast.makeText(context,"Added to the favourite list",Toast.LENGTH_SHORT).show();
                added = true;
            }
        }
        return added;
    }
    public boolean checkifstarred(String channelid){
        ArrayList<FavModel> favorites = getFavorites();
        if(favorites!=null) {
            if (containsid(favorites, channelid)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    private boolean containsid(ArrayList<FavModel> favorites,String channelid){
        boolean found = false;
        for(FavModel fave : favorites){
            // Matches by substring: a stored id "abc123" counts as containing a lookup of "abc".
            if(fave.getChannelidrec().contains(channelid)){
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Removes by index from the stored list, so the caller's position must follow the stored
     * order; returns null when nothing is stored.
     */
    public ArrayList<FavModel> removeFavorite(Context context, int position) {
        ArrayList<FavModel> favorites = getFavorites();
        if (favorites != null) {
            favorites.remove(position);
            saveFavorites(context, favorites);
        }
        return favorites;
    }

    public ArrayList<FavModel> getFavorites() {
        SharedPreferences settings;
        ArrayList<FavModel> favorites;
        settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        // Returns null rather than an empty list when nothing has been saved, so callers check for
        // null.
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            favorites = gson.fromJson(jsonFavorites,
                    new TypeToken<ArrayList<FavModel>>() {}.getType());
        } else
            return null;

        return favorites;
    }
}
