/*
 * Gathers one ad source's request parameters and serializes them to JSON on top of the base
 * request fields. The constructor copies the unit id and network firm id from the ad source
 * config. For format "2" it can derive a width and height from the config's content. It also wraps
 * any previous prices in a JSON array. toJson then adds size keys for format "2", a get_offer flag
 * for format "4", and the price array when one was built.
 */
package com.anythink.core.bidding.params;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdRequestInfo extends BaseRequestInfo {

    String unitId;

    int networkFirmId;

    int adWidth = 0;
    int adHeight = 0;

    /**
     * Stays null when oldPrices is null or empty, so toJson then leaves out the "ecpoffer" key
     * entirely.
     */
    JSONArray ecpOffer;

    public AdRequestInfo(String bannerSize, com.anythink.core.config.model.AdSourceConfig adSource, List<String> oldPrices){
        super(bannerSize, adSource);
        unitId = adSource.unitId;
        networkFirmId = adSource.networkFirmId;
        parseSize(adSource);
        try {
            if (oldPrices != null && oldPrices.size() > 0){
                ecpOffer = new JSONArray(oldPrices);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Only format "2" with network firm 66 reads a size, and width and height stay 0 otherwise. A
     * content size of "320x50" gives 320 and 50. A parse failure is swallowed and keeps whatever
     * was assigned before it.
     */
    private void parseSize(com.anythink.core.config.model.AdSourceConfig adSource) {
        if (TextUtils.equals("2", format)) {
            switch (networkFirmId) {
                case 66: {
                    // size is given as "<width>x<height>"
                    try {
                        JSONObject extraObject = new JSONObject(adSource.content);
                        String sizeStr = extraObject.optString("size");
                        if (!TextUtils.isEmpty(sizeStr)) {
                            String[] sizes = sizeStr.split("x");
                            adWidth = Integer.parseInt(sizes[0]);
                            adHeight = Integer.parseInt(sizes[1]);
                        }

                    } catch (Exception e) {

                    }
                }
                default: {

                }
            }
        }
    }


    @Override
    public final String getUnitId() {
        return unitId;
    }

    @Override
    public final String getNetworkSdkVersion() {
        // No adapter is held here, so there is no SDK version to report.
        return "";
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = null;
        try {
            json = super.toJson();
            json.put("unit_id", unitId);
            json.put("nw_firm_id", networkFirmId);

            // If any put throws, the catch returns the object filled so far, or null when
            // super.toJson itself failed.
            switch (format) {

                case "2": {
                    json.put("ad_width", adWidth);
                    json.put("ad_height", adHeight);
                    break;
                }
                case "4": {
                    json.put("get_offer", 2);
                    break;
                }
            }
            if (ecpOffer != null){
                json.put("ecpoffer", ecpOffer);
            }

        } catch (Throwable e) {
        }
        return json;
    }
}
