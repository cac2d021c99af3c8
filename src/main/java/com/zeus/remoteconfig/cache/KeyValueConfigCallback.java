package com.zeus.remoteconfig.cache;

import com.zeus.core.impl.base.net.Callback;

import java.util.HashMap;

/**
 * The interface Key value config callback.
 *
 */
public interface KeyValueConfigCallback extends Callback<HashMap<String, String>> {

}
