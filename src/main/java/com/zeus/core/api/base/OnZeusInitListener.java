package com.zeus.core.api.base;

public interface OnZeusInitListener {
}
