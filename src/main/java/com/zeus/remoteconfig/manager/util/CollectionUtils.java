/*
 * Null-safe emptiness check: true for a null list or for one with no elements.
 */
package com.zeus.remoteconfig.manager.util;

import java.util.List;

/*
 * 集合操作工具类
 */
public final class CollectionUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
