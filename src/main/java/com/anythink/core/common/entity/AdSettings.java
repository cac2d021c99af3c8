package com.anythink.core.common.entity;

public class AdSettings {
}
