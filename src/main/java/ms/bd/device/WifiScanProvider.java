/*
 * Builds a JSON array string for up to ten nearby Wi-Fi scan results, each holding ValueEncoder
 * outputs of the SSID and BSSID. The scan list comes from a declared no-argument WifiManager
 * method, called by reflection, whose name is decoded with TopActivityHelper.hexToBytes. A null
 * context, an empty list or any failure yields "[]".
 */
package ms.bd.device;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiScanProvider {

    public static String getWifiScanJson(Context context) {
        JSONArray jsonArr = new JSONArray();
        if (context == null) {
            return jsonArr.toString();
        }
        String wifiScanres = null;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method scan = wm.getClass().getDeclaredMethod(new String(TopActivityHelper.hexToBytes("")));
            List<ScanResult> wifiList = null;
            if (scan != null) {
                wifiList = (List<ScanResult>) scan.invoke(wm);
            }
            if (wifiList != null && wifiList.size() > 0) {
                // Sorting reorders the returned list in place with ScanResultComparator before the
                // first ten are taken, so which networks appear depends on that comparator.
                Collections.sort(wifiList, new ScanResultComparator());
                int n = 10;
                for (int i = 0; i < wifiList.size() && i < n; i++) {
                    JSONObject jsonObject = new JSONObject();
                    // A JSONException skips only that network, and the others are still added.
                    try {
                        jsonObject.put("ss", ValueEncoder.encode(wifiList.get(i).SSID));
                        jsonObject.put("", ValueEncoder.encode(wifiList.get(i).BSSID));
                        jsonArr.put(jsonObject);
                    } catch (JSONException e) {

                    }
                }
                wifiScanres = jsonArr.toString();
            } else {
                return jsonArr.toString();
            }
        } catch (Throwable e) {

        }
        return wifiScanres == null ? "[]" : wifiScanres.trim();
    }

}
