// Stand-in for the ad SDK's banner view, which no registry here serves. It fetches nothing: the
// banner stays invisible until loadAd, then shows as a plain grey band, and is gone once destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the band and calls onAdLoaded at once, while the SDK's loadAd fetches the ad
     * asynchronously and reports later.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
