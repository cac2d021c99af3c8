package com.zeus.ads.impl.api.entity;

/**
 * Reply of load_ad_param2: one ad platform's ids for this game and channel.
 * {"success":true,"data":{"platVersion":..,"cpAppId":..,"splashId":..,...}}
 */
public class AdParam {

    private boolean success;
    private Param data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Param getData() {
        return data;
    }

    public void setData(Param data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AdParam{success=" + success + ", data=" + data + '}';
    }

    public static class Param {

        private String platVersion;
        private String cpAppId;
        private String splashId;
        private String splashTitle;
        private String splashDesc;
        private String bannerId;
        private String interstitialId;
        private String interstitialVideoId;
        private String videoId;
        private String nativeId;

        public String getPlatVersion() {
            return platVersion;
        }

        public void setPlatVersion(String platVersion) {
            this.platVersion = platVersion;
        }

        public String getCpAppId() {
            return cpAppId;
        }

        public void setCpAppId(String cpAppId) {
            this.cpAppId = cpAppId;
        }

        public String getSplashId() {
            return splashId;
        }

        public void setSplashId(String splashId) {
            this.splashId = splashId;
        }

        public String getSplashTitle() {
            return splashTitle;
        }

        public void setSplashTitle(String splashTitle) {
            this.splashTitle = splashTitle;
        }

        public String getSplashDesc() {
            return splashDesc;
        }

        public void setSplashDesc(String splashDesc) {
            this.splashDesc = splashDesc;
        }

        public String getBannerId() {
            return bannerId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public String getInterstitialId() {
            return interstitialId;
        }

        public void setInterstitialId(String interstitialId) {
            this.interstitialId = interstitialId;
        }

        public String getInterstitialVideoId() {
            return interstitialVideoId;
        }

        public void setInterstitialVideoId(String interstitialVideoId) {
            this.interstitialVideoId = interstitialVideoId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getNativeId() {
            return nativeId;
        }

        public void setNativeId(String nativeId) {
            this.nativeId = nativeId;
        }

        @Override
        public String toString() {
            return "Param{platVersion='" + platVersion + "', cpAppId='" + cpAppId + "', splashId='" + splashId
                    + "', splashTitle='" + splashTitle + "', splashDesc='" + splashDesc + "', bannerId='" + bannerId
                    + "', interstitialId='" + interstitialId + "', interstitialVideoId='" + interstitialVideoId
                    + "', videoId='" + videoId + "', nativeId='" + nativeId + "'}";
        }
    }
}
