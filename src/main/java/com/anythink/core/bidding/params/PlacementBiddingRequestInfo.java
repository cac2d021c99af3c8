/*
 * Collects an account-based ad source's bidding parameters and serializes them to JSON. The
 * constructor reads the account id, app id and placement id from the ad source's content JSON,
 * then fetches a bidding token from the adapter. The placement id serves as the unit id both in
 * getUnitId and in the JSON. No size is handled here.
 */
package com.anythink.core.bidding.params;

import android.content.Context;
import android.os.Looper;

import com.anythink.core.api.ATBaseAdAdapter;

import org.json.JSONObject;

public final class PlacementBiddingRequestInfo extends BaseRequestInfo {

    ATBaseAdAdapter adapter;

    String accountId;
    String appId;
    String placementId;
    int networkFirmId;

    String biddingToken;

    public PlacementBiddingRequestInfo(Context context, String bannerSize, com.anythink.core.config.model.AdSourceConfig adSource, ATBaseAdAdapter adapterT) {
        super(bannerSize, adSource);
        try {
            // prepare a looper for this thread; ignored if one already exists
            Looper.prepare();
        } catch (Throwable t) {
        }
        // Any failure in this block is swallowed and leaves the remaining fields, including the
        // token, at null.
        try {
            JSONObject jsonObject = new JSONObject(adSource.content);
            String accountId = jsonObject.optString("account_id");
            String appId = jsonObject.optString("app_id");
            String placementId = jsonObject.optString("placement_id");

            this.accountId = accountId;
            this.appId = appId;
            this.placementId = placementId;
            this.networkFirmId = adSource.networkFirmId;

            this.adapter = adapterT;

            biddingToken = adapterT.getBiddingToken(context);
        } catch (Exception e) {
        }
    }
    /**
     * Returns the token fetched once in the constructor, without asking the adapter again.
     */
    public final String getBiddingToken(){
        return biddingToken;
    }

    @Override
    public final String getUnitId() {
        return placementId;
    }

    @Override
    public final String getNetworkSdkVersion() {
        return adapter.getNetworkSDKVersion();
    }

    @Override
    public final JSONObject toJson() {
        // super.toJson sits outside the try, so an exception from it reaches the caller. Failures
        // while adding the fields below are swallowed instead.
        JSONObject json = super.toJson();
        try {
            json.put("app_id", appId);
            json.put("unit_id", placementId);
            json.put("nw_firm_id", networkFirmId);
            // The token goes under "bid_token" here, not "buyeruid".
            json.put("bid_token", biddingToken);
            json.put("account_id", accountId);
        } catch (Exception e) {
        }
        return json;
    }

}
