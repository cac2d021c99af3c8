// Stand-in for the Sigmob SDK's com.sigmob.windad.base.WindAdRequestController (vendor SDK, not rebuilt): one
// placement's ad. It has no ad network strategies and asks no Sigmob server: loadAd readies a plain ad at once;
// showAd plays it through (start, end, closed) and the ad is used up.
package com.sigmob.windad.base;

import android.app.Activity;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.common.models.AdStatus;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WindAdRequestController {

    public interface WindAdInitListener {
        void adapterDidInitSuccessWithStrategy(ADStrategy strategy);

        void adapterDidInitFailWithStrategy(ADStrategy strategy, WindAdAdapterError error);
    }

    public interface WindAdRequestLoadLister {
        void onVideoAdLoadStart(String placementId);

        void onVideoAdLoadSuccess(String placementId);

        void onVideoAdLoadFail(WindAdError error, String placementId);

        void onVideoAdPreLoadSuccess(String placementId);

        void onVideoAdPreLoadFail(String placementId);
    }

    public interface WindAdRequestProxy {
        void addLoadAdQueueWaitAdapterInitComplete(ADStrategy strategy, WindAdRequestController controller);

        String getAdapterClsName(ADStrategy strategy);

        int getLoadReadyCount();
    }

    public interface WindAdRequestShowLister {
        void onVideoAdPlayStart(String placementId);

        void onVideoAdPlayEnd(String placementId);

        void onVideoAdPlayComplete(String placementId);

        void onVideoAdPlayError(WindAdError error, String placementId);

        void onVideoAdClicked(String placementId);

        void onVideoAdClosed(WindRewardInfo rewardInfo, String placementId);
    }

    public AdStatus adStatus = AdStatus.AdStatusNone;

    private final String placementId;
    private final WindAdRequestLoadLister loadListener;
    private final WindAdRequestShowLister showListener;

    public WindAdRequestController(WindInterstitialAdRequest request, WindAdInitListener initListener,
                                   WindAdRequestLoadLister loadListener, WindAdRequestProxy proxy,
                                   WindAdRequestShowLister showListener) {
        this.placementId = request.getPlacementId();
        this.loadListener = loadListener;
        this.showListener = showListener;
    }

    public List<ADStrategy> getStrategies() {
        return new ArrayList<>();
    }

    public void loadAd(WindInterstitialAdRequest request) {
        loadListener.onVideoAdLoadStart(placementId);
        adStatus = AdStatus.AdStatusReady;
        loadListener.onVideoAdLoadSuccess(placementId);
    }

    public void adapterInitAndLoad(ADStrategy strategy) {
        autoLoad();
    }

    public void autoLoad() {
        adStatus = AdStatus.AdStatusReady;
        loadListener.onVideoAdPreLoadSuccess(placementId);
    }

    public boolean isReady() {
        return adStatus == AdStatus.AdStatusReady;
    }

    public void showAd(Activity activity, HashMap<String, String> options) {
        if (!isReady()) {
            showListener.onVideoAdPlayError(WindAdError.ERROR_SIGMOB_NOT_READY, placementId);
            return;
        }
        adStatus = AdStatus.AdStatusNone;
        showListener.onVideoAdPlayStart(placementId);
        showListener.onVideoAdPlayEnd(placementId);
        showListener.onVideoAdClosed(new WindRewardInfo(), placementId);
    }

    public void destroy() {
        adStatus = AdStatus.AdStatusNone;
    }
}
