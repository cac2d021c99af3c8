/*
 * Collects a slot-based ad source's bidding parameters and serializes them to JSON. The
 * constructor reads the app id, the slot id (kept as the unit id) and the size from the ad
 * source's content JSON, and asks the adapter for a bidding token. For banner size "2" it splits
 * the size into width and height. toJson adds these to the base fields and sends the token as
 * "buyeruid".
 */
package com.anythink.core.bidding.params;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;

import org.json.JSONObject;

public final class SlotBiddingRequestInfo extends BaseRequestInfo {

    ATBaseAdAdapter adapter;

    String unitId;
    String appId;
    int networkFirmId;
    int adWidth = 0;
    int adHeight = 0;

    String biddingToken;

    public SlotBiddingRequestInfo(Context context, String bannerSize, com.anythink.core.config.model.AdSourceConfig adSource, ATBaseAdAdapter adapterT) {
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
            String appKey = jsonObject.optString("app_id");
            // The slot id is stored as the unit id, so getUnitId and the "unit_id" key both report
            // it.
            String unitId = jsonObject.optString("slot_id");
            String size = jsonObject.optString("size");

            this.appId = appKey;
            this.unitId = unitId;
            this.networkFirmId = adSource.networkFirmId;
            this.adapter = adapterT;

            biddingToken = adapterT.getBiddingToken(context);

            // A size is parsed only when it splits into exactly two parts. "640x100" gives 640 by
            // 100, while a non-numeric part throws and is swallowed by the outer catch.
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
            json.put("app_id", appId);
            json.put("unit_id", unitId);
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
