// Stand-in for the ad service's banner: loadAd shows a plain solid strip where the banner goes.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void loadAd(AdRequest request)
    {
        setBackgroundColor(Color.GRAY);
    }
}
