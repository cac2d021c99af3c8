package com.zeus.user.api.entity;

public class ExtraPlayerInfo {
}
