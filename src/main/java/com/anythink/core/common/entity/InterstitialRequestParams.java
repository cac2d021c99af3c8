package com.anythink.core.common.entity;

public class InterstitialRequestParams extends AdRequestParams {

    public InterstitialRequestParams(int format, String size) {
        super(format, size);
    }
}
