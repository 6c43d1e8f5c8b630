/*
 * Shows the favourite channels stored by SharedPreference, opens a channel on tap and deletes one
 * after a confirmed long press. onCreateView loads the list through setfavlist and wires both
 * listeners; a delete goes through removeFavorite and then updatelist, which refreshes the shown
 * rows. The list view, favourites, adapter and root layout are static, so they are shared across
 * instances and hold the most recently created view, which setbackcolor relies on. Opening a
 * channel writes it to preferences, stops OneFragment's callbacks and asks the host fragmentMain
 * to start its next fragment.
 */
package milera.realtimeyoutube.finalactivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import milera.realtimeyoutube.R;
import milera.realtimeyoutube.Utility.UserPreferences;
import milera.realtimeyoutube.adapters.favAdapter;
import milera.realtimeyoutube.models.FavModel;

public class TwoFragment extends Fragment{
    private static ListView favoriteList;
    private SharedPreference sp;
    private Context context;
    private static ArrayList<FavModel> favorites;
    private static TwoFragment instance;
    private SharedPreferences sharedPreferences;
    private Activity activity;
    private static ArrayAdapter adapter;
    private static LinearLayout rootLayout;
    private AlertDialog.Builder builder;

    /**
     * Takes fragmentMain's context until onCreateView replaces it with the activity.
     */
    public TwoFragment(){
        sp = new SharedPreference();
        this.context = fragmentMain.getContext();
    }

    @Override
    public void onCreate(Bundle savedState){
        super.onCreate(savedState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_two,container,false);
        sharedPreferences = getActivity().getSharedPreferences(SharedPreference.PREFS_NAME,Context.MODE_PRIVATE);
        favoriteList = v.findViewById(R.id.favlistview);
        context = getActivity();
        // Runs before rootLayout is assigned, because setfavlist needs only favoriteList and
        // context.
        setfavlist();
        rootLayout = v.findViewById(R.id.relayout);
        favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    takemetochannel(position);
                }
            });
        favoriteList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A new builder is made on each long press so that its Yes action removes this
                // row's position.
                initialisebuilder(position);
                builder.show();
                // Returning true consumes the long press, so no normal click is delivered for it.
                return true;
            }
        });
    return v;
    }

    private void initialisebuilder(final int position) {
        builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyMaterialTheme));
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure you want to remove the channel from favourites?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the same index from the stored list, which follows the shown order
                // because both come from getFavorites.
                new SharedPreference().removeFavorite(getActivity(),position);
                updatelist();
                Toast.makeText(context,"Channel removed successfully",Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    private void takemetochannel(int position) {
                // Reads the tapped favourite from the static list, which must match what the
                // adapter shows.
                String channelid = favorites.get(position).getChannelidrec();
                String thumbnailurl = favorites.get(position).getUrl();
                String channelname = favorites.get(position).getChanneltitlerec();
                sharedPreferences.edit().putString("channelname",channelname).apply();
                sharedPreferences.edit().putString("thumbnailurl",thumbnailurl).apply();
                sharedPreferences.edit().putString("channelid",channelid).apply();
                UserPreferences.setChannelname(channelname);
                UserPreferences.setThumbnailurl(thumbnailurl);
                UserPreferences.setChannelid(channelid);
                // The host is reached through the parent fragment, so this fragment must sit
                // inside a fragment whose activity is a fragmentMain.
                OneFragment.stopCallbacks();
                ((fragmentMain)getParentFragment().getActivity()).startFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.activity = (Activity) context;
        super.onAttach(context);
    }
    public void setfavlist(){
        // May be null when nothing is saved; the adapter is still built but is attached only when
        // both the list and the view exist.
        favorites = sp.getFavorites();
        if(UserPreferences.getColorchange()){
            adapter = new favAdapter(context,R.layout.favmodel,favorites);
        }
        else {
            adapter = new favAdapter(context,R.layout.favmodel2,favorites);
        }
        if(favorites!=null && favoriteList!=null) {
            favoriteList.setAdapter(adapter);
            // The list becomes visible when the 2000 ms timer ends; the once-a-second ticks do
            // nothing.
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    favoriteList.setVisibility(View.VISIBLE);
                }
            }.start();
        }
    }
    public void updatelist(){
        // Skips the refresh when no favourites key is stored.
        if(sp.getFavorites()!=null){
            // A null list means nothing was stored when the view was built, so a new adapter is
            // made and attached here.
            if(favorites==null){
                favorites = sp.getFavorites();
                if(UserPreferences.getColorchange()) {
                    adapter = new favAdapter(context, R.layout.favmodel, favorites);
                }
                else {
                    adapter = new favAdapter(context, R.layout.favmodel2, favorites);
                }
                favoriteList.setAdapter(adapter);
                favoriteList.setVisibility(View.VISIBLE);
            }
            else {
                // Refills the same list object that was passed to the adapter instead of replacing
                // it, then notifies the adapter so the rows redraw.
                favorites.clear();
                for(FavModel favv: sp.getFavorites()){
                    favorites.add(favv);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the newest instance in a static field.
     */
    public static TwoFragment newInstance(){
        instance = new TwoFragment();
        return instance;
    }
    /**
     * Applies the color only when custom colors are on; rootLayout comes from the last created
     * view and is null before any onCreateView.
     */
    public static void setbackcolor(int color){
        if(UserPreferences.getColorchange()){
            rootLayout.setBackgroundColor(color);
        }
    }
}
