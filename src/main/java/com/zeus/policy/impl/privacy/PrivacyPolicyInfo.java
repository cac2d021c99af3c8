/*
 * Carries the values the privacy dialog works with: agreement and privacy URLs for adults and
 * children, the company name, whether a cancel button is offered, and an online-game flag.
 * showPrivacyPolicyDialog fills it from ZeusSDK and ZeusConfig2 through setters and passes it to
 * PrivacyPolicyDialog, and toString lists every field for logging.
 */
package com.zeus.policy.impl.privacy;

public class PrivacyPolicyInfo {

    private String title;
    private String content;

    /**
     * Both URLs come from ZeusSDK; the same getters also feed the standalone detail dialogs in
     * PrivacyPolicyManager.
     */
    private String userProtocolUrl;
    private String privacyPolicyUrl;

    /**
     * Child variants of the two URLs above, filled the same way.
     */
    private String childUserProtocolUrl;
    private String childPrivacyPolicyUrl;

    private String companyName;

    /**
     * Copied from the showCancel argument of showPrivacyPolicyDialog.
     */
    private boolean showCancel;
    /**
     * Defaults to false, and showPrivacyPolicyDialog overwrites it with
     * ZeusConfig2.isHidePrivacyAccountTips().
     */
    private boolean onlineGame = false;

    /**
     * Every value arrives through setters, so any string that is never set stays null.
     */
    public PrivacyPolicyInfo() {
    }

    public String getChildPrivacyPolicyUrl() {
        return childPrivacyPolicyUrl;
    }

    public void setChildPrivacyPolicyUrl(String childPrivacyPolicyUrl) {
        this.childPrivacyPolicyUrl = childPrivacyPolicyUrl;
    }

    public void setOnlineGame(boolean onlineGame) {
        this.onlineGame = onlineGame;
    }

    public String getChildUserProtocolUrl() {
        return childUserProtocolUrl;
    }

    public void setChildUserProtocolUrl(String childUserProtocolUrl) {
        this.childUserProtocolUrl = childUserProtocolUrl;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public boolean isOnlineGame() {
        return onlineGame;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    @Override
    public String toString() {
        return "PrivacyPolicyInfo{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", userProtocolUrl='" + userProtocolUrl + '\'' +
                ", privacyPolicyUrl='" + privacyPolicyUrl + '\'' +
                ", childUserProtocolUrl='" + childUserProtocolUrl + '\'' +
                ", childPrivacyPolicyUrl='" + childPrivacyPolicyUrl + '\'' +
                ", companyName='" + companyName + '\'' +
                ", showCancel=" + showCancel +
                ", isOnlineGame=" + onlineGame +
                '}';
    }
}
