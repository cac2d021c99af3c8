package com.zeus.core.api.base;

public interface OnShowGameExitUI {
}
