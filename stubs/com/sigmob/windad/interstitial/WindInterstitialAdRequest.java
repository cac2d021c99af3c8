// Stand-in for the Sigmob SDK's com.sigmob.windad.interstitial.WindInterstitialAdRequest (vendor SDK, not
// rebuilt): a placement and its show options.
package com.sigmob.windad.interstitial;

import java.util.HashMap;
import java.util.Map;

public class WindInterstitialAdRequest {

    private final String placementId;
    private final Map<String, Object> options;

    public WindInterstitialAdRequest(String placementId, Map<String, Object> options) {
        this.placementId = placementId;
        this.options = options == null ? new HashMap<String, Object>() : options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
