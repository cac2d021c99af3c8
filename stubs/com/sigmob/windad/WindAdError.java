// Stand-in for the Sigmob SDK's com.sigmob.windad.WindAdError (vendor SDK, not rebuilt): the errors the
// interstitial reports.
package com.sigmob.windad;

public enum WindAdError {
    ERROR_SIGMOB_REQUEST(600100),
    ERROR_SIGMOB_NOT_INIT(600101),
    ERROR_SIGMOB_PLACEMNT_ID_IS_EMPTY(600102),
    ERROR_SIGMOB_NOT_READY(600103),
    ERROR_SIGMOB_AD_PLAY(600104);

    private final int errorCode;

    WindAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
