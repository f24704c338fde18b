/*
 * Shows an incoming-call screen that loops a ringtone from the moment it is created and loads a
 * banner ad. The ringtone player made in onCreate is shared by the lifecycle methods, which
 * restart it in onResume, pause it in onPause and release it in onDestroy, so it must exist before
 * any of them runs. The accept and close button handlers each request an interstitial through ad()
 * and then start another screen: accept opens activity2 and close opens main.
 */
package com.torbedex.fakecall;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity
{
     InterstitialAd mInterstitial;
    AdView mAdView;

    /**
     * Each call replaces mInterstitial with a fresh ad object and shows it from the listener once
     * loading finishes, so the ad appears over whatever screen is in front at that moment.
     */
    public void ad()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial = new InterstitialAd(MainActivity.this);
        mInterstitial.setAdUnitId(getString(R.string.admob_publisher_interstitial_id));
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                if (mInterstitial.isLoaded())
                {
                    mInterstitial.show();
                }
            }
        });
    }



    private MediaPlayer ring;
    @Override
   protected void onCreate(Bundle savedInstanceState) {

       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);





        //BannerId
      mAdView = findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        mAdView.loadAd(bannerRequest);




        //audio
        ring = MediaPlayer.create(MainActivity.this, R.drawable.galaxy_s7);
        ring.setLooping(true);
        ring.start();
}


 public void accept (View view)
    {
        ad();
         Intent intent = new Intent(this, activity2.class);
         startActivity(intent);
    }
    public void close (View view)
    {
        ad();
        Intent intent2 = new Intent(this, main.class);
        startActivity(intent2);
    }


    @Override
    public void onResume() {
        ring.start();
        super.onResume();
    }
    public void onstart() {
        ring.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        ring.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ring.release();
        super.onDestroy();
    }
    public void onstop() {
        ring.stop();
        super.onResume();
    }
}
