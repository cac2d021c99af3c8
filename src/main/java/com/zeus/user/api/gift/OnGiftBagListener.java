package com.zeus.user.api.gift;

public interface OnGiftBagListener {
}
