package com.anythink.core.bidding.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.config.model.AdSourceConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

// Plain JUnit (Looper.prepare fails outside Android and the classes swallow it).
public class BidRequestJsonTest {

    private static AdSourceConfig source(int firmId, String unitId, String content) {
        AdSourceConfig config = new AdSourceConfig();
        config.networkFirmId = firmId;
        config.unitId = unitId;
        config.content = content;
        return config;
    }

    @Test
    public void bannerSourceOfFirm66SendsItsSizeAndOfferPrices() throws Exception {
        AdRequestInfo info = new AdRequestInfo("2", source(66, "u1", "{\"size\":\"320x50\"}"), Arrays.asList("1.5", "2"));

        JSONObject json = info.toJson();
        assertEquals("u1", json.getString("unit_id"));
        assertEquals(66, json.getInt("nw_firm_id"));
        assertEquals(320, json.getInt("ad_width"));
        assertEquals(50, json.getInt("ad_height"));
        assertEquals("2", json.getJSONArray("ecpoffer").getString(1));
    }

    @Test
    public void otherFirmKeepsZeroSizeAndNoPricesMeansNoOffer() throws Exception {
        JSONObject json = new AdRequestInfo("2", source(8, "u2", "{\"size\":\"320x50\"}"), null).toJson();

        assertEquals(0, json.getInt("ad_width"));
        assertFalse(json.has("ecpoffer"));
        assertEquals(2, new AdRequestInfo("4", source(8, "u2", "{}"), null).toJson().getInt("get_offer"));
    }

    @Test
    public void biddingSourceSendsAdapterTokenAndBannerSize() throws Exception {
        BiddingRequestInfo info = new BiddingRequestInfo(null, "2",
                source(15, null, "{\"unit_id\":\"u3\",\"app_id\":\"a3\",\"size\":\"300x250\"}"), new TokenAdapter());

        JSONObject json = info.toJson();
        assertEquals("u3", info.getUnitId());
        assertEquals("a3", json.getString("app_id"));
        assertEquals("token-for-bid", json.getString("buyeruid"));
        assertEquals(300, json.getInt("ad_width"));
        assertEquals(250, json.getInt("ad_height"));
        assertEquals("9.9", info.getNetworkSdkVersion());
    }

    private static final class TokenAdapter extends ATBaseAdAdapter {
        @Override
        public String getBiddingToken(Context context) {
            return "token-for-bid";
        }

        @Override
        public String getNetworkSDKVersion() {
            return "9.9";
        }

        @Override
        public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        }

        @Override
        public String getNetworkPlacementId() {
            return null;
        }

        @Override
        public String getNetworkName() {
            return null;
        }

        @Override
        public boolean isAdReady() {
            return false;
        }

        @Override
        public void destory() {
        }
    }
}
