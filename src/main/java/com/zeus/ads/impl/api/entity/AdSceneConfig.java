package com.zeus.ads.impl.api.entity;

import java.util.List;

/**
 * Reply of load_ad_config: for each ad kind, the scenes ("sence") the game may show it in and the
 * percent of calls that may show it. {"success":true,"data":{"banner":[{"sence":..,"ratio":..}],...}}
 */
public class AdSceneConfig {

    private boolean success;
    private Config data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Config getData() {
        return data;
    }

    public void setData(Config data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AdSceneConfig{success=" + success + ", data=" + data + '}';
    }

    public static class Config {

        private List<EventType> splash;
        private List<EventType> banner;
        private List<EventType> interstitial;
        private List<EventType> interstitialVideo;
        private List<EventType> stream;
        private List<EventType> video;

        public List<EventType> getSplash() {
            return splash;
        }

        public void setSplash(List<EventType> splash) {
            this.splash = splash;
        }

        public List<EventType> getBanner() {
            return banner;
        }

        public void setBanner(List<EventType> banner) {
            this.banner = banner;
        }

        public List<EventType> getInterstitial() {
            return interstitial;
        }

        public void setInterstitial(List<EventType> interstitial) {
            this.interstitial = interstitial;
        }

        public List<EventType> getInterstitialVideo() {
            return interstitialVideo;
        }

        public void setInterstitialVideo(List<EventType> interstitialVideo) {
            this.interstitialVideo = interstitialVideo;
        }

        public List<EventType> getStream() {
            return stream;
        }

        public void setStream(List<EventType> stream) {
            this.stream = stream;
        }

        public List<EventType> getVideo() {
            return video;
        }

        public void setVideo(List<EventType> video) {
            this.video = video;
        }

        @Override
        public String toString() {
            return "Config{splash=" + splash + ", banner=" + banner + ", interstitial=" + interstitial
                    + ", interstitialVideo=" + interstitialVideo + ", stream=" + stream + ", video=" + video + '}';
        }

        public static class EventType {

            private String sence;
            private int ratio;

            public String getSence() {
                return sence;
            }

            public void setSence(String sence) {
                this.sence = sence;
            }

            public int getRatio() {
                return ratio;
            }

            public void setRatio(int ratio) {
                this.ratio = ratio;
            }

            @Override
            public String toString() {
                return "EventType{sence='" + sence + "', ratio=" + ratio + '}';
            }
        }
    }
}
