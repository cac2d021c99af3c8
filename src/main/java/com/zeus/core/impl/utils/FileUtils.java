package com.zeus.core.impl.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.log.api.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileUtils {

    private static final String TAG = FileUtils.class.getName();

    /** 读取assets文件的全部内容，文件不存在时为null */
    public static String parseAssetsFile(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) return null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.w(TAG, "[read assets file failed] " + fileName);
            return null;
        } finally {
            IoUtils.close(is);
        }
    }

    /** 读取assets下 key=value 格式（每行一项，#开头为注释）的配置文件 */
    public static Map<String, String> parseAssetsKeyValueConfigFile(Context context, String fileName) {
        Map<String, String> map = new LinkedHashMap<>();
        String content = parseAssetsFile(context, fileName);
        if (TextUtils.isEmpty(content)) return map;
        for (String line : content.split("\\r?\\n")) {
            String item = line.trim();
            int index = item.indexOf('=');
            if (item.isEmpty() || item.startsWith("#") || index <= 0) continue;
            map.put(item.substring(0, index).trim(), item.substring(index + 1).trim());
        }
        return map;
    }
}
