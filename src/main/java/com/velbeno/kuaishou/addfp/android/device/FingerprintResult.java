package com.velbeno.kuaishou.addfp.android.device;

public final class FingerprintResult {
    public String output;
    public String error;

    public FingerprintResult(String output, String error) {
        this.output = output;
        this.error = error;
    }
}
