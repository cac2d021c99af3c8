package com.zeus.user.impl.ifc;

/**
 * The user service used when zeus_service_config names none.
 */
public class DefaultUserService extends UserServiceAdapter {
}
