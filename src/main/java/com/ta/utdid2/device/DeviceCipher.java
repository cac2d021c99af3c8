/*
 * Decrypts device strings through CipherUtils, optionally Base64-decoding the plaintext into a
 * String; the class holds no state, so its methods can be called in any order.
 */
package com.ta.utdid2.device;

import com.ta.utdid2.common.util.Base64Util;
import com.ta.utdid2.common.util.CipherUtils;
import com.ta.utdid2.common.util.StringUtils;

public class DeviceCipher {

	public String decrypt(String str) {
		return CipherUtils.decrypt(str);
	}

	// Decrypts, then Base64-decodes; null when empty or not valid Base64.
	public String decryptToString(String str) {
		String decryptedText = CipherUtils.decrypt(str);
		if (!StringUtils.isEmpty(decryptedText)) {
			// str is reused as the null value returned if decoding throws.
			str = null;
			try {
				return new String(Base64Util.decode(decryptedText, 0));
			} catch (IllegalArgumentException e) {
				return str;
			}
		}
		return null;
	}
}
