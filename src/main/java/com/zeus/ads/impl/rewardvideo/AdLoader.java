package com.zeus.ads.impl.rewardvideo;

import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the entries one after another in their order: the first ad that loads ends it with
 * onAdLoaded; an ad that fails passes on to the next entry, and when none is left the last error
 * is reported.
 */
class AdLoader {

    private final List<AdEntry> entries;
    private final OnAdLoadListener callback;

    AdLoader(List<AdEntry> entries, AdLoadCallback callback) {
        this.entries = new ArrayList<>(entries);
        this.callback = callback;
    }

    void start() {
        loadFrom(0, 1602, "reward video ad list is empty.");
    }

    private void loadFrom(final int index, int lastCode, String lastMsg) {
        if (index >= entries.size()) {
            callback.onAdError(lastCode, lastMsg);
            return;
        }
        AdEntry entry = entries.get(index);
        OnAdLoadListener entryListener = new OnAdLoadListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdError(int code, String msg) {
                loadFrom(index + 1, code, msg);
            }
        };
        IRewardVideoAd rewardVideoAd = entry.getRewardVideoAd();
        if (rewardVideoAd != null) {
            rewardVideoAd.load(entryListener);
        } else if (entry.getInterstitialAd() != null) {
            entry.getInterstitialAd().load(entryListener);
        } else {
            loadFrom(index + 1, lastCode, lastMsg);
        }
    }
}
