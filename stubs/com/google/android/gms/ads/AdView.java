// Stand-in for the ad service's banner view, which is not served here: a plain view that shows
// where the ad goes and which request it was last loaded with. It fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import ads.AdLoadRequest;
import ads.BannerSizes;

public class AdView extends TextView {
    private String adUnitId;
    private AdLoadRequest loadedRequest;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad place");
    }

    public void setAdSize(BannerSizes size) {
        setMinHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdLoadRequest request) {
        loadedRequest = request;
        setText(adUnitId == null ? "Ad" : "Ad: " + adUnitId);
    }

    public AdLoadRequest getLoadedRequest() {
        return loadedRequest;
    }

    public void destroy() {
        loadedRequest = null;
        setText("");
    }
}
