/*
 * Base type requiring each subclass to produce its own JSONObject form.
 */
package com.anythink.core.common.entity;

import org.json.JSONObject;

public abstract class JsonSerializable {

    public abstract JSONObject toJson();
}
