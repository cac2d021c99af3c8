/*
 * An immutable holder for an app's package name, app name and image URL, plus the URL lists used
 * on download and on install; the constructor and getters keep the list references as given,
 * without copying them.
 */
package com.tencent.klevin.ad.bean;

import java.util.List;

/**
 * APK下载上报类
 */
public class TrackBean {
    private String packageName;
    private String appName;
    private List<String> downloadTrackUrls;
    private List<String> installTrackUrls;
    private String imageUrl;

    public TrackBean(String packageName, String appName, List<String> downloadTrackUrls,
                     List<String> installTrackUrls, String imageUrl) {
        this.packageName = packageName;
        this.appName = appName;
        this.downloadTrackUrls = downloadTrackUrls;
        this.installTrackUrls = installTrackUrls;
        this.imageUrl = imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public List<String> getDownloadTrackUrls() {
        return downloadTrackUrls;
    }

    public List<String> getInstallTrackUrls() {
        return installTrackUrls;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
