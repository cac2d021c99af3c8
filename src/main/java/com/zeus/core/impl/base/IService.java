package com.zeus.core.impl.base;

import android.content.Context;

/**
 * 由 ServiceController 按 zeus_service_config 创建的服务
 */
public interface IService {

    void init(Context context);

    void destroy();
}
