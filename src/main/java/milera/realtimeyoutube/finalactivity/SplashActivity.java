/*
 * Shows the splash layout for about 1.2 seconds on a background thread, then opens fragmentMain
 * and finishes itself so Back does not return here.
 */
package milera.realtimeyoutube.finalactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import milera.realtimeyoutube.R;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

//SplashScreen
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1200);
                } catch (InterruptedException e) {
                    Log.d("Exception", "Exception"+e);
                } finally {
                    startActivity(new Intent(SplashActivity.this, fragmentMain.class));
                    finish();
                }
            }
        };
        splashThread.start();
    }
}
