package com.anythink.core.common.entity;

import java.util.List;

/**
 * The URLs a cached ad may need; subclasses pick the ones a request's format needs.
 */
public abstract class AdUrlProvider {
    public String primaryUrl;
    public String secondaryUrl;
    public String fallbackUrl;
    public String tertiaryUrl;
    public int mode;

    public abstract List getUrls(AdRequestParams request);

    public abstract int getAdType();

    // tertiaryUrl is needed in mode 1
    public boolean needsTertiaryUrl() {
        return mode == 1;
    }
}
