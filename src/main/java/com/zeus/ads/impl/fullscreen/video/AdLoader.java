package com.zeus.ads.impl.fullscreen.video;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.plugin.OnAdLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the slots one after another in their order: the first ad that loads ends it with
 * onAdLoaded; an ad that fails passes on to the next slot, and when none is left the last error
 * is reported.
 */
class AdLoader {

    private final List<AdSlot> slots;
    private final OnAdLoadListener listener;

    AdLoader(List<AdSlot> slots, AdLoadListener listener) {
        this.slots = new ArrayList<>(slots);
        this.listener = listener;
    }

    void load() {
        loadFrom(0, 1902, "fullscreen video ad slot list is empty.");
    }

    private void loadFrom(final int index, int lastCode, String lastMsg) {
        if (index >= slots.size()) {
            listener.onAdError(lastCode, lastMsg);
            return;
        }
        AdSlot slot = slots.get(index);
        OnAdLoadListener slotListener = new OnAdLoadListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdError(int code, String msg) {
                loadFrom(index + 1, code, msg);
            }
        };
        IFullScreenVideoAd fullScreenVideoAd = slot.getFullScreenVideoAd();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.load(slotListener);
        } else if (slot.getInterstitialAd() != null) {
            slot.getInterstitialAd().load(slotListener);
        } else {
            loadFrom(index + 1, lastCode, lastMsg);
        }
    }
}
