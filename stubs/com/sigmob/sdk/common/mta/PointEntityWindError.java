// Stand-in for the Sigmob SDK's com.sigmob.sdk.common.mta.PointEntityWindError (vendor SDK, not rebuilt): an
// error point; there is no Sigmob tracking server in this build, so commit only logs it.
package com.sigmob.sdk.common.mta;

import com.sigmob.logger.SigmobLog;

public class PointEntityWindError {

    private final String category;
    private final int errorCode;
    private final String errorMessage;
    private String adtype;
    private String placementId;

    private PointEntityWindError(String category, int errorCode, String errorMessage) {
        this.category = category;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static PointEntityWindError WindError(String category, int errorCode, String errorMessage) {
        return new PointEntityWindError(category, errorCode, errorMessage);
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setPlacement_id(String placementId) {
        this.placementId = placementId;
    }

    public void commit() {
        SigmobLog.i("[point] " + category + " code=" + errorCode + " msg=" + errorMessage + " adtype=" + adtype + " placement=" + placementId);
    }
}
