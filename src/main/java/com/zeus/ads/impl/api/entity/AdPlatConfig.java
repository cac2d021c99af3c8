package com.zeus.ads.impl.api.entity;

import java.util.List;

/**
 * One channel's entry of load_ad_aggre's data: for each ad type, the platforms and their weights.
 * {"channel":..,"types":[{"adtype":"banner","plats":[{"adplat":..,"ratio":..}]}]}
 */
public class AdPlatConfig {

    private String channel;
    private List<AdType> types;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public List<AdType> getTypes() {
        return types;
    }

    public void setTypes(List<AdType> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "AdPlatConfig{channel='" + channel + "', types=" + types + '}';
    }

    public static class AdType {

        private String adtype;
        private List<AdPlat> plats;

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public List<AdPlat> getPlats() {
            return plats;
        }

        public void setPlats(List<AdPlat> plats) {
            this.plats = plats;
        }

        @Override
        public String toString() {
            return "AdType{adtype='" + adtype + "', plats=" + plats + '}';
        }

        public static class AdPlat {

            private String adplat;
            private int ratio;

            public String getAdplat() {
                return adplat;
            }

            public void setAdplat(String adplat) {
                this.adplat = adplat;
            }

            public int getRatio() {
                return ratio;
            }

            public void setRatio(int ratio) {
                this.ratio = ratio;
            }

            @Override
            public String toString() {
                return "AdPlat{adplat='" + adplat + "', ratio=" + ratio + '}';
            }
        }
    }
}
