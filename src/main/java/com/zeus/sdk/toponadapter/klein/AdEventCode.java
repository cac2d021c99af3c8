package com.zeus.sdk.toponadapter.klein;

/*
 * 广告事件
 */
public interface AdEventCode {


    //初始化事件
    int KLAdEvent_InitSuccess = 800;            // 初始化成功
    int KLAdEvent_InitError = 801;              // 初始化失败
    int KLAdEvent_NoInit = 802;                 // 未初始化就调用SDK的一些方法 请在初始化中先初始化SDK再调用


    //开屏广告事件
    int KLSplashAdEvent_preparing = 900;        // 物料准备中
    int KLSplashAdEvent_CreativeError = 901;    // 物料准备失败
    int KLSplashAdEvent_NetError = 902;         // 网络异常
    int KLSplashAdEvent_NotAdsReady = 903;      // 请求成功，但广告为空
    int KLSplashAdEvent_AdConfigRspError = 904; // 广告配置解析错误,请检查后台buffer延时配置

    /**
     * Codes are grouped by meaning, not by value; 905 and 907 are listed under the error group
     * below.
     */
    int KLSplashAdEvent_ReceiveResponse = 908;          // 广告请求完成
    /**
     * The adapters act on 909, 3000, 3001, 3003 and 3004 in their show callbacks; other codes are
     * only logged.
     */
    int KLSplashAdEvent_MeetTheRewardConditions = 909;  //激励视频播放质量和时长都满足条件，可发奖励

    //视频插播广告事件
    int KLSplashAdEvent_CreativeDownloadSuccess = 2000; // 视频素材下载成功
    int KLSplashAdEvent_AdShowSucc = 3000;              // 广告展示成功
    int KLSplashAdEvent_AdPlayCompletion = 3001;        // 广告播放完毕
    int KLSplashAdEvent_AdShowFinish = 3002;            // 广告播放结束
    int KLSplashAdEvent_AdSkip = 3003;                  // 广告跳过
    int KLSplashAdEvent_AdTap = 3004;                   // 广告点击


    //错误码
    int KLSplashAdEvent_Timeout = 905;              // 广告超时
    int KLSplashAdEvent_SendRequest = 907;          // 发送广告请求
}
