package com.torbedex.fakecall;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class activity2 extends Activity
{

    InterstitialAd mInterstitial;

    /**
     * Each call builds a new interstitial and shows it when the listener reports it loaded, which
     * can be after close has already started main.
     */
    public void ad()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial = new InterstitialAd(activity2.this);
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

    AudioManager audiomanager;

    protected static boolean shouldTurnSpeakerOn;

    protected static boolean shouldTurnSpeakerOff;

    private int seconds;

    private int minutes;

    private int hours = 0;

    private int ticks;

    TextView timerTextView;
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity2);




        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);




        ring = MediaPlayer.create(activity2.this, R.drawable.goku);
        ring.setLooping(true);
        ring.start();
        timerTextView = findViewById(R.id.counter);

                    timer = new Timer();
                    // With a delay of 0 and a period of 1000 ms the first run happens at once, so
                    // the counter first reads 00:00:01 rather than 00:00:00.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Timer runs its task on its own background thread, and Android views
                            // may only be changed on the UI thread, so the counting and setText
                            // are posted there; this also keeps every change to the counter fields
                            // on that one thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // ticks counts the seconds within the current minute. On the
                                    // 60th tick it rolls over to seconds 00 and one more minute.
                                    // For example, tick 60 shows 00:01:00 and tick 61 shows
                                    // 00:01:01.
                                    ticks++;
                                    if (ticks == 60) {
                                        seconds = 0;
                                        minutes++;
                                        // After 60 minutes they reset and the hour goes up, so the
                                        // 3600th tick shows 01:00:00; hours has no limit and past
                                        // 99 the %02d field simply grows to three digits.
                                        if (minutes == 60) {
                                            minutes = 0;
                                            hours++;
                                        }
                                        ticks = 0;
                                    } else {
                                        seconds = ticks;
                                    }
                                    timerTextView.setText(String.format("%02d:%02d:%02d", hours,
                                            minutes, seconds));
                                }
                            });
                        }
                    }, 0, 1000);

    }


    public void close (View view)
    {
        ad();
        Intent intent = new Intent(this, main.class);
        startActivity(intent);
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
        // The timer is cancelled first because its thread would otherwise keep running and posting
        // updates for a view whose screen is gone.
        timer.cancel();
        ring.release();
        super.onDestroy();
    }
    public void onstop() {
        ring.stop();
        super.onResume();
    }


}
