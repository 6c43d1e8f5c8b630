/*
 * Shows the chosen channel's name, thumbnail and subscriber count, and keeps the count current by
 * polling. onCreateView reads the channel from UserPreferences; if one is set, it builds a
 * Retrofit client and a runnable that requests the statistics and reposts itself on the main
 * handler. The star stores the channel through SharedPreference and asks the sibling TwoFragment
 * to refresh its list. Handler and runnable are static and shared by every instance, so
 * stopCallbacks can end polling without a fragment.
 */
package milera.realtimeyoutube.finalactivity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import milera.realtimeyoutube.R;
import milera.realtimeyoutube.Utility.UserPreferences;
import milera.realtimeyoutube.interfaces.YouTubeApi;
import milera.realtimeyoutube.models.FavModel;
import milera.realtimeyoutube.models.ItemSubs;
import milera.realtimeyoutube.models.SubscriberCount;

public class OneFragment extends Fragment {
    private static final int INTERVAL = 3000;
    /**
     * Because these are static, stopCallbacks acts only on the handler and runnable most recently
     * stored by onCreateView.
     */
    private static Handler handler;
    private static Runnable runnable;
    private TextView subcount;
    private ImageView star;
    private YouTubeApi youTubeApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one, container, false);
        subcount = v.findViewById(R.id.subcount);
        star = v.findViewById(R.id.star);
        handler = new Handler();
        final String channelid = UserPreferences.getChannelid();
        // With no channel chosen the view stays bare, with no star listener, no client and no
        // polling.
        if (channelid == null) {
            return v;
        }
        final String channelname = UserPreferences.getChannelname();
        final String thumbnailurl = UserPreferences.getThumbnailurl();
        ((TextView) v.findViewById(R.id.channelname)).setText(channelname);
        ImageLoader.getInstance().displayImage(thumbnailurl, (ImageView) v.findViewById(R.id.thumbnail));
        showstar(new SharedPreference().checkifstarred(channelid));
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After adding, the sibling tagged "two" is refreshed. That lookup needs the
                // parent fragment's child manager to hold a TwoFragment under that tag, which
                // RootFragment adds on first creation.
                new SharedPreference().addFavorite(getActivity(), new FavModel(thumbnailurl, channelname, channelid));
                showstar(true);
                ((TwoFragment) getParentFragment().getChildFragmentManager().findFragmentByTag("two")).updatelist();
            }
        });
        // Built once per view against the base URL in R.string.apiurl, with Gson mapping replies
        // to ItemSubs.
        youTubeApi = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.apiurl))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build().create(YouTubeApi.class);
        runnable = new Runnable() {
            @Override
            public void run() {
                // The API key is read on every tick, so a changed key is used from the next
                // request on.
                youTubeApi.getYouTubeSub(UserPreferences.getApikey(), channelid, "statistics",
                        "items/statistics/subscriberCount").enqueue(new Callback<ItemSubs>() {
                    @Override
                    public void onResponse(Call<ItemSubs> call, Response<ItemSubs> response) {
                        // Retrofit gives a null body for unsuccessful replies. Then items is null
                        // and the previous count stays on screen, as it also does for an empty
                        // items list.
                        List<SubscriberCount> items = response.body() != null ? response.body().getItems() : null;
                        Log.d("subscribers", "Response has come-- " + response.code());
                        if (items != null && !items.isEmpty()) {
                            // The count is shown as the text the API sent, for example "7",
                            // without formatting.
                            subcount.setText(items.get(0).getStatistics().getSubscriberCount());
                        }
                    }

                    @Override
                    public void onFailure(Call<ItemSubs> call, Throwable t) {
                        Log.d("subscribers", "Response -- " + t.getMessage());
                    }
                });
                // The runnable is reposted right after enqueueing, not after the reply, so ticks
                // stay INTERVAL apart however long a request takes. The loop runs until
                // stopCallbacks removes it.
                handler.postDelayed(runnable, INTERVAL);
            }
        };
        // The first request goes out at once, and later ones every 3000 ms.
        handler.post(runnable);
        return v;
    }

    private void showstar(boolean starred) {
        star.setImageResource(starred ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /**
     * Removes only the pending next tick; a request already enqueued can still update the count.
     * It needs onCreateView to have run, since handler is set there.
     */
    public static void stopCallbacks() {
        handler.removeCallbacks(runnable);
    }
}
