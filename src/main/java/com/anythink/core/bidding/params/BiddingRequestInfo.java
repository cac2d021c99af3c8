/*
 * Collects one ad source's bidding parameters, including a token obtained from the network
 * adapter, and serializes them to JSON. The constructor reads the unit id, app id and size from
 * the ad source's content JSON. It then asks the adapter for a bidding token and, for banner size
 * "2", splits the size into width and height. toJson adds these to the base fields and sends the
 * token as "buyeruid".
 */
package com.anythink.core.bidding.params;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;

import org.json.JSONObject;

public final class BiddingRequestInfo extends BaseRequestInfo {

    ATBaseAdAdapter adapter;

    String unitId;
    String appId;
    int networkFirmId;
    int adWidth = 0;
    int adHeight = 0;

    String biddingToken;

    public BiddingRequestInfo(Context context, String bannerSize, com.anythink.core.config.model.AdSourceConfig adSource, ATBaseAdAdapter adapterT) {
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
            String unitId = jsonObject.optString("unit_id");
            String appKey = jsonObject.optString("app_id");
            String size = jsonObject.optString("size");

            this.unitId = unitId;
            this.appId = appKey;
            this.networkFirmId = adSource.networkFirmId;
            this.adapter = adapterT;

            biddingToken = adapterT.getBiddingToken(context);
            // A size is parsed only when it splits into exactly two parts. "320x50" gives 320 by
            // 50, while "320" leaves both at 0.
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
            json.put("unit_id", unitId);
            json.put("app_id", appId);
            json.put("nw_firm_id", networkFirmId);
            json.put("buyeruid", biddingToken);

            // Width and height are sent only for format "2", and they are 0 when no size was
            // parsed.
            if (TextUtils.equals(format, "2")) {
                json.put("ad_width", adWidth);
                json.put("ad_height", adHeight);
            }
        } catch (Throwable e) {
        }
        return json;
    }


}
