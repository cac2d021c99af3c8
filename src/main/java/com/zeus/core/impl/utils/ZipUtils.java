package com.zeus.core.impl.utils;

import com.zeus.log.api.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtils {

    private static final String TAG = ZipUtils.class.getName();

    public static byte[] gzip(byte[] data) throws IOException {
        if (data == null) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        try {
            gzip.write(data);
        } finally {
            gzip.close();
        }
        return bos.toByteArray();
    }

    /** 解压失败时返回空数组 */
    public static byte[] unGzip(byte[] data) {
        if (data == null) return new byte[0];
        GZIPInputStream gzip = null;
        try {
            gzip = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = gzip.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            LogUtils.w(TAG, "[unGzip failed] " + e.getMessage());
            return new byte[0];
        } finally {
            IoUtils.close(gzip);
        }
    }
}
