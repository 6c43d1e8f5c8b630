/*
 * Searches the YouTube Data API for channels that match a query passed in the fragment's
 * arguments, lists them, and lets the user pick one as the current channel. onCreateView reads the
 * query, builds the Retrofit service and applies the background color. onActivityCreated then
 * calls search once the views exist. search enqueues the request, turns each returned item into a
 * searchlistmodel in the shared arraylist, binds the list through JSAdapter and hides the progress
 * overlay. Picking a row writes the channel to SharedPreferences and UserPreferences, stops
 * OneFragment's callbacks and asks the host fragmentMain to start its next fragment.
 */
package milera.realtimeyoutube.finalactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import milera.realtimeyoutube.R;
import milera.realtimeyoutube.Utility.UserPreferences;
import milera.realtimeyoutube.adapters.JSAdapter;
import milera.realtimeyoutube.interfaces.YouTubeApi;
import milera.realtimeyoutube.models.Item;
import milera.realtimeyoutube.models.SearchExample;
import milera.realtimeyoutube.models.searchlistmodel;

public class Serachfrag extends Fragment {
    private TextView title;
    private String thumbnail,channelname,channelid,description,querry;
    private ListView searchlist,searchlist2;
    private SearchExample searchExample;
    private YouTubeApi youTubeApi;
    private int maxresults = 10;
    /**
     * Request parameters: the search asks only for the snippet part and limits results to
     * channels.
     */
    private String partstring = "snippet",typestring = "channel",partstats="brandingSettings,statistics";
    /**
     * Rows shown in the list, read by position in the click listener; search appends to it, and a
     * click replaces it with an empty list.
     */
    private ArrayList<searchlistmodel> arraylist = new ArrayList<>();
    /**
     * Read once when the fragment object is built, and Integer.parseInt throws if the stored
     * amount is not a whole number. search caps it at 30, so a stored "50" becomes 30 before the
     * first request.
     */
    private int searchres= Integer.parseInt(UserPreferences.getSearchresultamount());
    /**
     * Host context saved in onAttach and used for toasts, the adapter and the cast to
     * fragmentMain, so it must be set before search's callback runs.
     */
    private Context activity;
    private SharedPreferences sharedPreferences;
    private Runnable runnable;
    protected ImageLoader imageLoader;
    private LinearLayout searchroot;
    private Handler handle,handlee;
    private Runnable workable,runnablee;
    private FrameLayout frameLayout;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onAttach(Context context) {
        activity = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.searchlist,container,false);
        searchlist = v.findViewById(R.id.listView);
        searchlist.setVisibility(View.VISIBLE);
        // Needs a "querry" entry in the arguments; getArguments() returns null when no Bundle was
        // set, and newInstance sets none.
        querry = getArguments().getString("querry");
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        searchroot = v.findViewById(R.id.searchrootlayout);
        frameLayout = v.findViewById(R.id.progressView);
        final Gson gson = new GsonBuilder().create();
        // The base URL comes from the apiurl string resource, and Gson parses responses into model
        // classes such as SearchExample.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.apiurl))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        youTubeApi = retrofit.create(YouTubeApi.class);
        sharedPreferences = getActivity().getSharedPreferences(SharedPreference.PREFS_NAME, Context.MODE_PRIVATE);
        // When the user picked a custom color, the root and the progress overlay both use it;
        // otherwise both get the same fixed default color.
        if(UserPreferences.getColorchange()){
            searchroot.setBackgroundColor(UserPreferences.getColor());
            frameLayout.setBackgroundColor(UserPreferences.getColor());
        }
        else {
            searchroot.setBackgroundColor(Color.parseColor("#F44336"));
            frameLayout.setBackgroundColor(Color.parseColor("#F44336"));
        }
        return v;
    }
    /**
     * Shows the progress overlay and sends one asynchronous channel search whose callback binds
     * the results on the main thread. The click listener is set right away and reads arraylist at
     * click time.
     */
    public void search(final String query){
        frameLayout.setVisibility(View.VISIBLE);
        if(searchres>30){
            searchres=30;
        }
        // Passes the API key, the query, the part, the type and a result count of at most 30.
        Call<SearchExample> call = youTubeApi.getYouTubeVideos(UserPreferences.getApikey(),String.valueOf(query),partstring,typestring,searchres);
        call.enqueue(new Callback<SearchExample>() {
            @Override
            public void onResponse(Call<SearchExample> call, final Response<SearchExample> response) {
                int statusCode = response.code();
                Log.d("lauda",call.request().url().query());
                searchExample = response.body();
                Log.d("searchres", String.valueOf(searchres));
                Log.d("Playlists", "Response has come-- " + statusCode);
                // error responses come without a body
                List<Item> items = searchExample != null ? searchExample.getItems() : null;
                // itemsize is 0 both for a missing body and for an empty item list, so a single
                // check covers both.
                int itemsize = items == null ? 0 : items.size();
                Log.d("length of array",String.valueOf(itemsize));
                // Only warns the user; the code below still runs, and the overlay is hidden at the
                // end.
                if(itemsize==0 || items==null) {
                    if(activity!=null) {
                        Toast.makeText(activity, "No results were found for \"" + query + "\". Please check the querry and try again", Toast.LENGTH_SHORT).show();
                    }
                }
                // Keeps the row count within searchres: with searchres 10 and 25 items returned,
                // itemsize becomes 10 and only the first 10 items are listed.
                if(itemsize>searchres || itemsize>30){
                    itemsize=searchres;
                }
                if(itemsize!=0 || items!=null){
                    Log.d("searchres", String.valueOf(itemsize));
                    // Each row takes the item's default thumbnail URL, its channel title and its
                    // channel id, in the order the searchlistmodel constructor expects.
                    for(int i = 0;i<=itemsize-1;i++) {
                        arraylist.add(new searchlistmodel(searchExample.getItems().get(i).getSnippet().getThumbnails().getDefault().getUrl().toString(), searchExample.getItems().get(i).getSnippet().getChannelTitle(),searchExample.getItems().get(i).getSnippet().getChannelId()));
                    }
                    if(arraylist!=null && activity!=null){
                        // The row layout follows the color setting: searchmodel with a custom
                        // color, searchmodel2 without one.
                        if(UserPreferences.getColorchange()){
                            JSAdapter adapter = new JSAdapter(activity, R.layout.searchmodel, arraylist);
                            searchlist.setAdapter(adapter);
                        }
                        else {
                            JSAdapter adapter = new JSAdapter(activity, R.layout.searchmodel2, arraylist);
                            searchlist.setAdapter(adapter);
                        }

                    }
                    Log.d("set","set hai");
                }
                // The overlay is hidden here and in onFailure, so loading ends for either outcome.
                frameLayout.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<SearchExample> call, Throwable t) {

                Log.d("Playlists", "Response -- " + t.getMessage());
                frameLayout.setVisibility(View.GONE);
            }
        });
        searchlist.setVisibility(View.VISIBLE);
        searchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row by position from arraylist, so positions must match the order in
                // which rows were added.
                String channelid = arraylist.get(position).getChannelidrec();
                String thumbnailurl = arraylist.get(position).getUrl();
                String channelname = arraylist.get(position).getChanneltitlerec();
                // Each value is applied in its own edit under channelid, thumbnailurl and
                // channelname in the app's preferences file, and the same values go into
                // UserPreferences.
                sharedPreferences.edit().putString("channelid",channelid).apply();
                sharedPreferences.edit().putString("thumbnailurl",thumbnailurl).apply();
                sharedPreferences.edit().putString("channelname",channelname).apply();
                UserPreferences.setChannelid(channelid);
                UserPreferences.setThumbnailurl(thumbnailurl);
                UserPreferences.setChannelname(channelname);
                // Starts a fresh list so the next search does not append to these rows.
                arraylist = new ArrayList<>();
                // OneFragment's callbacks are stopped before the host switches fragments.
                OneFragment.stopCallbacks();
                ((fragmentMain)activity).startFragment();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView, so the activity exists and every view field is
        // already assigned.
        search(querry);
    }

    /**
     * Sets no arguments, so callers must add a Bundle holding "querry" before onCreateView runs.
     */
    public static Serachfrag newInstance(){
        Serachfrag fragment = new Serachfrag();
        return fragment;
    }
    /**
     * Returns a one-element array at once. Its element stays null until the image loader, posted
     * to the main looper, finishes and writes the bitmap into it.
     */
    public Bitmap[] getBitmapFromURL(final String src) {
        final Bitmap[] bm = {null};
        handlee = new Handler(activity.getMainLooper());
        runnablee = new Runnable() {
            @Override
            public void run() {
                imageLoader.loadImage(src,new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        if(loadedImage==null){
                            Log.d("chutiya","chukkkkkktiya");
                        }
                        // A null loadedImage is logged and still stored.
                        bm[0] = loadedImage;
                        Log.d("url",src);
                    }
                });
            }
        };
        handlee.post(runnablee);
        return bm;
    }
}
