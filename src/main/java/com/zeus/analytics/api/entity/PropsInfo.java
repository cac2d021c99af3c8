package com.zeus.analytics.api.entity;

public class PropsInfo {
}
