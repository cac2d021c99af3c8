package com.zeus.user.api.gift.entity;

public class GiftBagInfo {
}
