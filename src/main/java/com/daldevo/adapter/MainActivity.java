/*
 * Runs the full-screen tutorial: a four-page TutorialViewPager backed by ImagePagerAdapter, with a
 * circle indicator. Swiping left on the last page writes "first" = "second" into the "setting"
 * preferences and opens SelectPhotoActvity. SplashActivity checks that value to skip the tutorial
 * on later launches.
 */
package com.daldevo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Window;
import android.view.WindowManager;

import com.daldevo.R;
import com.daldevo.actvity.SelectPhotoActvity;
import com.daldevo.actvity.TutorialViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class MainActivity extends Activity {

    private String[] pageNames;
    private TutorialViewPager pager;
    private PagerAdapter pagerAdapter;
    private CirclePageIndicator pageIndicator;
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.circles);
        preferences = getSharedPreferences("setting", MODE_PRIVATE);

        // The adapter uses only the length; four entries match its four tutorial images.
        pageNames = new String[] {"1", "2", "3", "4"};
        pager = findViewById(R.id.pager);
        pagerAdapter = new ImagePagerAdapter(MainActivity.this, pageNames);
        pager.setAdapter(pagerAdapter);

        pageIndicator = findViewById(R.id.indicator);
        pageIndicator.setViewPager(pager);

        pager.setOnSwipeOutListener(new TutorialViewPager.SwipeOutListener() {
            @Override
            public void onSwipeOut() {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("first", "second");
                // commit writes synchronously, so the flag is stored before this activity
                // finishes; the file name and key must stay in step with SplashActivity.
                editor.commit();

                Intent intent = new Intent(MainActivity.this, SelectPhotoActvity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
