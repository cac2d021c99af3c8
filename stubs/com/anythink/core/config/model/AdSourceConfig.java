// Stand-in for TopOn's com.anythink.core.config.model.AdSourceConfig (vendor SDK, not rebuilt): an ad source
// of a placement as the TopOn server configures it.
package com.anythink.core.config.model;

public class AdSourceConfig {

    public String unitId;
    public int networkFirmId;
    public String content;
}
