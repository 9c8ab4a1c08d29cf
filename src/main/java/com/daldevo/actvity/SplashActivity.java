/*
 * Shows a full-screen splash layout for 2.5 seconds and then routes by a flag in the "setting"
 * preferences. The value "second" opens SelectPhotoActvity, and a missing value opens the
 * MainActivity tutorial. The flag is read once in onCreate. The same Runnable is posted in
 * onCreate and posted again in onRestart, while onStop removes it, so the full delay starts over
 * each time the screen returns.
 */
package com.daldevo.actvity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.daldevo.R;
import com.daldevo.adapter.MainActivity;

public class SplashActivity extends Activity {

    private String firstValue = null;
    private SharedPreferences preferences;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls run ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        preferences = getSharedPreferences("setting",MODE_PRIVATE);
        // Read only here, so a value written by the tutorial afterwards is seen only when this
        // activity is created again.
        firstValue = preferences.getString("first", null);

        handler = new Handler();
        handler.postDelayed(navigateRunnable, 2500);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(navigateRunnable, 2500);
    }

    @Override
    protected void onStop() {
        // Leaving during the delay drops the pending navigation; onRestart posts it again.
        handler.removeCallbacks(navigateRunnable);
        super.onStop();
    }

    private Runnable navigateRunnable = new Runnable() {
        public void run() {
            // A stored value other than "second" matches neither branch, and no navigation
            // happens; finish() in each branch removes the splash so Back from the next screen
            // does not return to it.
            if (firstValue != null && firstValue.equals("second")) {
                Intent intent = new Intent(SplashActivity.this, SelectPhotoActvity.class);
                startActivity(intent);
                finish();
            } else if (firstValue == null) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

}
