/*
 * Builds one DeviceInfo per process from the stored utdid value and phone identifiers, and caches
 * it in a static field. getDeviceInfo serializes callers on the class monitor and returns the
 * cached object when present. Otherwise createDeviceInfo reads DeviceIdStore under the shared
 * lock, fills the fields and seals them with an Adler-32 checksum.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.common.util.PhoneInfoUtils;
import com.ta.utdid2.common.util.StringUtils;

import java.util.zip.Adler32;

public class DeviceInfoCache {

	private static DeviceInfo cachedInfo = null;
	static final Object lock = new Object();

	// Adler-32 checksum over the concatenated device fields.
	static long checksum(DeviceInfo deviceInfo) {
		long checksum = 0;
		if (deviceInfo != null) {
			// Null fields format as the text null, so the checksum still covers them.
			String text = String.format("%s%s%s%s%s", deviceInfo.getImei(), deviceInfo.getDeviceId(), deviceInfo.getCreateTimestamp(), deviceInfo.getImsi(), deviceInfo.getUtdid());
			if (!StringUtils.isEmpty(text)) {
				Adler32 adlerCheckSum = new Adler32();
				adlerCheckSum.reset();
				// getBytes uses the platform default charset, so the checksum depends on it.
				adlerCheckSum.update(text.getBytes());
				checksum = adlerCheckSum.getValue();
			}
		}
		return checksum;
	}

	private static DeviceInfo createDeviceInfo(Context context) {
		DeviceInfo deviceInfo = null;
		if (context != null) {
			synchronized (lock) {
				String encryptedUtdid = DeviceIdStore.getInstance(context).getValue();
				if (!StringUtils.isEmpty(encryptedUtdid)) {
					// Drop a single trailing newline from the stored value.
					if (encryptedUtdid.endsWith("\n")) {
						encryptedUtdid = encryptedUtdid.substring(0, encryptedUtdid.length() - 1);
					}
					deviceInfo = new DeviceInfo();
					long timeMillis = System.currentTimeMillis();
					String deviceId = PhoneInfoUtils.getDeviceId(context);
					String imsi = PhoneInfoUtils.getImsi(context);
					// IMEI and device id both take the value from PhoneInfoUtils.getDeviceId.
					deviceInfo.setImei(deviceId);
					deviceInfo.setDeviceId(deviceId);
					deviceInfo.setCreateTimestamp(timeMillis);
					deviceInfo.setImsi(imsi);
					deviceInfo.setUtdid(encryptedUtdid);
					// Set last, after every field it covers has been filled.
					deviceInfo.setCheckSum(checksum(deviceInfo));
				}
			}
		}
		return deviceInfo;
	}

	public static synchronized DeviceInfo getDeviceInfo(Context context) {
		if (cachedInfo != null) {
			return cachedInfo;
		}
		if (context != null) {
			DeviceInfo deviceInfo = createDeviceInfo(context);
			// A null result is stored too, but the check above treats null as absent, so a later
			// call tries again.
			cachedInfo = deviceInfo;
			return deviceInfo;
		}
		return null;
	}
}
