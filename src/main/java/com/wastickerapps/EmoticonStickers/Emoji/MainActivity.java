package com.wastickerapps.EmoticonStickers.Emoji;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import ads.BannerAds;
import ads.InterstitialAdManager;

/**
 * The launcher screen: a banner while it is open, the app open ad on each start, the interstitial
 * on the way out.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // false picks the adaptive banner, full screen width; true would pick the 300 by 250
        // medium rectangle.
        BannerAds.loadBannerAd((LinearLayout) findViewById(R.id.banner_container), this, false);
        // Loaded now so it can be ready by back press; a show before the load ends just finishes.
        InterstitialAdManager.getInstance().load(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first start asks for an ad; a later start, the user back in the app, shows it.
        ((StickerApplication) getApplication()).appOpenAdManager.showAdIfAvailable(this);
    }

    @Override
    public void onBackPressed() {
        // The screen closes once the interstitial is closed, or at once when there is none.
        InterstitialAdManager.getInstance().show(new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        });
    }
}
