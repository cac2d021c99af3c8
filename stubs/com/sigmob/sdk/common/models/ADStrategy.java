// Stand-in for the Sigmob SDK's com.sigmob.sdk.common.models.ADStrategy (vendor SDK, not rebuilt): an ad network
// a placement may load from.
package com.sigmob.sdk.common.models;

public class ADStrategy {

    private final String name;
    private final int channelId;

    public ADStrategy(String name, int channelId) {
        this.name = name;
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public int getChannel_id() {
        return channelId;
    }
}
