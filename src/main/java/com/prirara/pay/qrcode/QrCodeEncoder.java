/*
 * Renders text as a QR code bitmap with the ZXing QRCodeWriter. Optional character set, error
 * correction and margin hints are passed only when they are non-empty. Each module in the
 * resulting matrix is mapped to one of two given ARGB colours in a pixel array of the requested
 * size, and that array fills a new ARGB_8888 bitmap. It returns null for empty content, a negative
 * size or an encoding failure.
 */
package com.prirara.pay.qrcode;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeEncoder {

    public static Bitmap createQrBitmap(String content, int width, int height, String characterSet, String errorCorrection, String margin, int colorBlack, int colorWhite) {
        // Empty or null content gives no bitmap, so callers must check for null.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Only negative sizes are rejected here; a size of zero reaches the encoder.
        if (width < 0 || height < 0) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();

            // Each hint is added only when non-empty, so the encoder uses its own default for any
            // that is left out.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The pixel array is row-major, with one int per pixel for the requested width and
            // height.
            int[] pixels = new int[width * height];

            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // The matrix is read as (x, y) while the loops run row by row; for width 200,
                    // column 3 of row 2 lands at index 2*200+3 = 403.
                    if (matrix.get(j, i)) {
                        pixels[i * width + j] = colorBlack;
                    } else {
                        pixels[i * width + j] = colorWhite;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
           e.printStackTrace();
        }
        return null;
    }


}
