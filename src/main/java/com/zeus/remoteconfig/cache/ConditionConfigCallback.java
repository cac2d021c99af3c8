package com.zeus.remoteconfig.cache;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.remoteconfig.core.entity.ConfigInfo;

import java.util.List;

/**
 * The interface Cache callback.
 *
 */
public interface ConditionConfigCallback extends Callback<List<ConfigInfo>> {

}
