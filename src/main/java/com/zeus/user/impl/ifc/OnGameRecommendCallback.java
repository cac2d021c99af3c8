package com.zeus.user.impl.ifc;

public interface OnGameRecommendCallback {
}
