/*
 * Returns a JSON array string holding the two DHCP-supplied DNS server addresses from the
 * WifiManager, each written as four decimal octets. The service name and the octet separator both
 * come from NativeDispatcher.dispatch at call time. Any failure is swallowed, so the result can be
 * an empty array or hold only the first address.
 */
package ms.bd.device;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import org.json.JSONArray;

final class DnsInfoProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int callTag, long seed, String stringSeed, Object objectSeed) throws Throwable {
        JSONArray dnsList = new JSONArray();
        Context ctx = AppContextHolder.getInstance().getContext().getApplicationContext();
        try {
            WifiManager wifi = (WifiManager) ctx.getSystemService((String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
            DhcpInfo dhcp = wifi.getDhcpInfo();
            // Octets go lowest byte first: dns1 = 0x0101A8C0 yields 192, 168, 1, 1 in that order,
            // with the separator between each pair.
            dnsList.put((dhcp.dns1 & 0xff)
                    + (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}) + (dhcp.dns1 >> 8 & 0xff) + (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})
                    + (dhcp.dns1 >> 16 & 0xff) + (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})
                    + (dhcp.dns1 >> 24 & 0xff));
            dnsList.put((dhcp.dns2 & 0xff)
                    + (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}) + (dhcp.dns2 >> 8 & 0xff) + (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})
                    + (dhcp.dns2 >> 16 & 0xff) + (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})
                    + (dhcp.dns2 >> 24 & 0xff));

        } catch (Throwable t) {
            String ignored = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});
        }
        return dnsList.toString();
    }
}
