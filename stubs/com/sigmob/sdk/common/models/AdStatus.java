// Stand-in for the Sigmob SDK's com.sigmob.sdk.common.models.AdStatus (vendor SDK, not rebuilt).
package com.sigmob.sdk.common.models;

public enum AdStatus {
    AdStatusNone,
    AdStatusReady
}
