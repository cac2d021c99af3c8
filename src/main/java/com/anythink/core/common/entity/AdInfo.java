/*
 * Holds one public ad unit identifier and has no behavior.
 */
package com.anythink.core.common.entity;

public class AdInfo {
    public String adUnitId;
}
