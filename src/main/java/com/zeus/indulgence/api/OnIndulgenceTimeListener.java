package com.zeus.indulgence.api;

public interface OnIndulgenceTimeListener {
}
