/*
 * Sets up push messaging, a screen wake lock, the image loader and ads, then checks connectivity
 * before showing the root fragment. startFragment either shows a dialog that closes the activity
 * when offline or calls refreshthefragmnet, which swaps in a new RootFragment behind a progress
 * overlay. The lifecycle callbacks share the visible and first flags with the interstitial timer:
 * every 40 seconds for 200 seconds, a loaded interstitial is shown while visible and the next one
 * is requested. onDestroy releases the wake lock and cancels that timer.
 */
package milera.realtimeyoutube.finalactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.onesignal.OneSignal;

import milera.realtimeyoutube.R;
import milera.realtimeyoutube.Utility.UserPreferences;
import milera.realtimeyoutube.extraActivities.AppRater;

public class fragmentMain extends AppCompatActivity {
    /**
     * Starts true so the first onResume does not request an interstitial, because the timer's
     * first tick already made a request; onResume and the overlay timer both set it to false.
     */
    private Boolean first = true;
    /**
     * When true, closing an interstitial finishes the activity; onResume resets it to false.
     */
    private boolean interstitialonback = false;
    private LinearLayout container;
    private FrameLayout frameLayout;
    private static fragmentMain instance;
    /**
     * True between onResume and onPause, so interstitials are shown only while the activity is in
     * front.
     */
    private boolean visible = true;
    AdRequest adRequest;
    AdView mAdView ;
    InterstitialAd mInterstitialAd;
    CountDownTimer mInterstitialTimer;
    private AlertDialog.Builder builder;
    protected PowerManager.WakeLock mWakeLock;
    /**
     * Application context stored in onCreate and returned by getContext; it is null until the
     * first onCreate runs.
     */
    private static Context context;
    protected ImageLoader imageLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testlayout);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .init();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is acquired with no timeout, so the screen stays on (dimmed) until onDestroy
        // releases it.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "exampleapp:tag");
        mWakeLock.acquire();
        frameLayout = findViewById(R.id.progressbarcont);
        container =  findViewById(R.id.rootfrag_container);

        context = getApplicationContext();

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(fragmentMain.this);
        imageLoader.init(config);

        mInterstitialAd = new InterstitialAd(fragmentMain.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView);
        AppRater.app_launched(fragmentMain.this);

        // banner ad is loaded after a short delay
        new CountDownTimer(7000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }.start();

        startFragment();

        // periodically show a loaded interstitial while visible and request the next one
        mInterstitialTimer = new CountDownTimer(200000, 40000) {
            public void onTick(long millisUntilFinished) {

                // CountDownTimer fires onTick right after start(), before any ad has loaded, so
                // the first tick only requests one; later ticks come about 40000 ms apart.
                if (mInterstitialAd.isLoaded() && visible) {
                    mInterstitialAd.show();
                }

                // A new load starts on every tick, whether or not an ad was shown.
                requestNewInterstitial();
            }

            public void onFinish() {

            }
        }.start();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               if(interstitialonback){
                   fragmentMain.this.finish();
               }
            }
        });
    }

    /**
     * setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which exists
     * from Lollipop on, so older devices skip the status bar step; the colour is then passed to a
     * newly built RootFragment.
     */
    public void setcolor(int color){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor( color);
        }

        RootFragment rootFragment = new RootFragment();
        rootFragment.setcolor(color);

    }

    public static Context getContext(){
        return context;
    }
    /**
     * Builds a new object on each call and stores it in instance, so the result is never the
     * activity the system started through onCreate.
     */
    public static fragmentMain getInstance() {
        instance = new fragmentMain();
        return instance;
    }
    public void onDestroy() {
        mWakeLock.release();
        // Cancelling stops further ticks from showing or loading interstitials after the activity
        // is gone.
        mInterstitialTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        visible = false;
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
       visible = true;
        interstitialonback = false;
       // Resumes after the first one request a fresh interstitial, for example when the user
       // returns from another screen.
       if(!first){
           requestNewInterstitial();
       }
       first = false;
        mAdView.resume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Null check guards against onStop running when the banner view was never found.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onStop();
    }
    /**
     * Returns true only when there is an active network and it reports connected; a null active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public void startFragment() {

        if (!isNetworkAvailable(fragmentMain.this)) {

            builder = new AlertDialog.Builder(new ContextThemeWrapper(fragmentMain.this, R.style.MyMaterialTheme));
            builder.setTitle("Alert");
            builder.setMessage("Currently you are not connected to the internet.");
            // Cancelable lets back dismiss the dialog without finishing, while OK cancels it and
            // closes the activity.
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    }).show();

        }else{
            refreshthefragmnet();
        }

    }


    /**
     * Hides the fragment container and shows a progress overlay tinted with the user's colour,
     * then replaces the container's content with a new RootFragment tagged "rootfrag".
     */
    public void refreshthefragmnet(){
        container.setVisibility(View.INVISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundColor(UserPreferences.getColor());
        Fragment rootFragment = new RootFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rootfrag_container, rootFragment, "rootfrag");
        transaction.commit();
        // keep the progress overlay shown briefly before revealing the fragment
        new CountDownTimer(1750, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
              frameLayout.setVisibility(View.GONE);
              container.setVisibility(View.VISIBLE);
              first = false;
            }
        }.start();

    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installed before super so the secondary dex files can be loaded before any of their
        // classes are used.
        MultiDex.install(base);
        super.attachBaseContext(base);

    }
    private void requestNewInterstitial() {
        // This local adRequest hides the field of the same name, which only the banner uses.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
