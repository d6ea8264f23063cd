package com.wastickerapps.EmoticonStickers.Emoji;

import android.app.Application;

import ads.AppOpenAdManager;

/**
 * Holds the app's one AppOpenAdManager, so every screen shows the same app open ad.
 */
public class StickerApplication extends Application {

    public AppOpenAdManager appOpenAdManager;

    public interface AdCloseListener {
        void onClosed();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per process, so a later start shows the ad an earlier one loaded.
        appOpenAdManager = new AppOpenAdManager();
    }
}
