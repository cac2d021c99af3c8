package com.zeus.indulgence.api;

public interface OnIndulgenceTimeListener {
    void onTick(long leftTime);
}
