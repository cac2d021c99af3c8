package com.anythink.core.common.entity;

public class AdRequestParams {
    private final int format;
    private final String size;

    public AdRequestParams(int format, String size) {
        this.format = format;
        this.size = size;
    }

    public int getFormat() {
        return format;
    }

    // "<width>x<height>", e.g. "320x50"
    public String getSize() {
        return size;
    }
}
