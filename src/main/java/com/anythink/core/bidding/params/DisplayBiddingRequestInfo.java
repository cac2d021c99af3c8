/*
 * Collects one ad source's bidding parameters and serializes them to JSON. The constructor reads
 * the app id, unit id and size from the ad source's content JSON under the keys "appid" and
 * "unitid", and asks the adapter for a bidding token. For banner size "2" it splits the size into
 * width and height. Besides the shared fields, toJson also reports the adapter's network SDK
 * version and the ad format.
 */
package com.anythink.core.bidding.params;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;

import org.json.JSONObject;

public final class DisplayBiddingRequestInfo extends BaseRequestInfo {

    ATBaseAdAdapter adapter;

    String unitId;
    String appId;
    int networkFirmId;
    int adWidth = 0;
    int adHeight = 0;

    String biddingToken;

    public DisplayBiddingRequestInfo(Context context, String bannerSize, com.anythink.core.config.model.AdSourceConfig adSource, ATBaseAdAdapter adapterT) {
        super(bannerSize, adSource);
        try {
            // prepare a looper for this thread; ignored if one already exists
            Looper.prepare();
        } catch (Throwable t) {

        }
        // Any failure in this block, such as malformed content JSON, is swallowed and leaves the
        // later fields at their defaults.
        try {

            JSONObject jsonObject = new JSONObject(adSource.content);
            String appKey = jsonObject.optString("appid");
            jsonObject.optString("appkey");
            String unitId = jsonObject.optString("unitid");
            String size = jsonObject.optString("size");

            this.unitId = unitId;
            this.appId = appKey;
            this.networkFirmId = adSource.networkFirmId;
            this.adapter = adapterT;

            biddingToken = adapterT.getBiddingToken(context);

            // A size is parsed only when it splits into exactly two parts. "300x250" gives 300 by
            // 250, while "300" leaves both at 0.
            if (bannerSize.equals("2") && !TextUtils.isEmpty(size)) {
                String[] szAyy = size.split("x");
                if (szAyy.length == 2) {
                    adWidth = Integer.parseInt(szAyy[0]);
                    adHeight = Integer.parseInt(szAyy[1]);
                }
            }

        } catch (Exception e) {
        }
    }


    @Override
    public final String getUnitId() {
        return unitId;
    }

    @Override
    public final String getNetworkSdkVersion() {
        return adapter.getNetworkSDKVersion();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = null;
        try {
            json = super.toJson();
            // The SDK version is asked of the adapter again at serialization time rather than
            // stored.
            json.put("display_manager_ver", adapter.getNetworkSDKVersion());
            json.put("unit_id", unitId);
            json.put("app_id", appId);
            json.put("nw_firm_id", networkFirmId);
            json.put("buyeruid", biddingToken);

            // The format is sent explicitly, and the size keys below follow it only for "2".
            json.put("ad_format", format);
            if (TextUtils.equals(format, "2")) {
                json.put("ad_width", adWidth);
                json.put("ad_height", adHeight);
            }
        } catch (Throwable e) {
        }
        return json;
    }


}
