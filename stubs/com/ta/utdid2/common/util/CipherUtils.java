// Stand-in for the UTDID SDK's com.ta.utdid2.common.util.CipherUtils (vendor cipher, not rebuilt): its scheme is hidden,
// so it decrypts nothing and answers null.
package com.ta.utdid2.common.util;

public class CipherUtils {

    public static String decrypt(String text) {
        return null;
    }
}
