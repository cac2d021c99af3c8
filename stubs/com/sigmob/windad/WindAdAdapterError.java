// Stand-in for the Sigmob SDK's com.sigmob.windad.WindAdAdapterError (vendor SDK, not rebuilt): why an ad
// network adapter failed to start.
package com.sigmob.windad;

public class WindAdAdapterError {

    private final int errorCode;
    private final String message;

    public WindAdAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindAdAdapterError{" + errorCode + ", " + message + "}";
    }
}
