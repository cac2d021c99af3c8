/*
 * Mutable holder for a pixel size, x and y offsets, and a size label.
 */
package com.anythink.core.common.entity;

public final class LayoutInfo {
    public int widthPx;
    public int heightPx;
    public int offsetY;
    public int offsetX;
    public String sizeName;
}
