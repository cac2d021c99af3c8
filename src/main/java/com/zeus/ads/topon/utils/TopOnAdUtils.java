/*
 * Maps an ad placement and an event name to a TopOn scene id read from the topon_scene.json asset,
 * and turns a numeric ad network code into the short name paired with it in TopOnNetwork.
 * getSceneId picks the config section for the ad type and requires that section's posId to equal
 * the caller's posId. It then scans the section's scenes for an entry whose yunbuSceneId equals
 * the event type. Both methods return a fixed fallback ("" or "unknow") instead of throwing when
 * nothing matches.
 */
package com.zeus.ads.topon.utils;

import android.text.TextUtils;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopOnAdUtils {

    private final static String TAG = TopOnAdUtils.class.getName();

    /**
     * 获取 topon sceneid 配置
     *
     * @param adType   广告类型
     * @param posId    广告位 id
     * @param eventType 事件类型
     * @return 返回对应事件 sceneid ，没有则为空字符串
     */
    public static String getSceneId(AdType adType, String posId, String eventType) {
        // The asset is read and parsed again on every call; no result is kept between calls.
        String scenes = ZeusSDK.getInstance().parseAssetsFile("topon_scene.json");
        LogUtils.d(TAG,"[getSceneId] scenes config = " + scenes);
        // A missing or empty asset returns "" before any JSON parsing is tried.
        if(TextUtils.isEmpty(scenes)){
            return "";
        }

        // Stays "" unless a scene entry matches, so a correct posId with no matching event still
        // returns "".
        String sceneId = "";

        // Malformed JSON or a missing section, posId, scenes array or field throws JSONException,
        // which is caught below. sceneId is assigned only at the last step, so such a failure
        // returns "".
        try {
            JSONObject sceneConfig = new JSONObject(scenes);
            // Each of the three supported ad types reads its own top-level section (rewardPos,
            // intersPos, intersVideoPos). All three have the same shape: a posId string and a
            // scenes array of objects with yunbuSceneId and toponSceneId.
            if (adType == AdType.VIDEO){
                JSONObject rewardPos = sceneConfig.getJSONObject("rewardPos");
                String cachePosId = rewardPos.getString("posId");
                LogUtils.d(TAG,"video cachePosId = " + cachePosId);
                // Only one placement is configured per section. For example, config posId "p1"
                // with caller posId "p2" returns "" without looking at the scenes.
                if(TextUtils.isEmpty(cachePosId) || !cachePosId.equals(posId)){
                    LogUtils.d(TAG,"[getSceneId] posId error,posId = " + posId + "; cachePosId = " + cachePosId);
                    return "";
                }
                JSONArray array = rewardPos.getJSONArray("scenes");
                // getJSONArray throws rather than returning null for an absent key, so a missing
                // array ends in the catch. This check handles an empty array, which leaves sceneId
                // as "".
                if (array != null && array.length() > 0) {
                    // The first match wins and the comparison is case-sensitive. With scenes
                    // [{yunbuSceneId:"a",toponSceneId:"s1"},{yunbuSceneId:"a",toponSceneId:"s2"}]
                    // and eventType "a", the result is "s1".
                    for (int i = 0; i < array.length(); i++) {
                        String yunbuSceneId = array.getJSONObject(i).getString("yunbuSceneId");
                        if(eventType.equals(yunbuSceneId)){
                            sceneId = array.getJSONObject(i).getString("toponSceneId");
                            break;
                        }
                    }
                } else {
                    LogUtils.d(TAG,"[getSceneId] no scenes");
                }
            }else if(adType == AdType.INTERSTITIAL){
                JSONObject intersPos = sceneConfig.getJSONObject("intersPos");
                String cachePosId = intersPos.getString("posId");
                LogUtils.d(TAG,"inters cachePosId = " + cachePosId);
                // Same single-placement check as the reward section, applied to the interstitial
                // config.
                if(TextUtils.isEmpty(cachePosId) || !cachePosId.equals(posId)){
                    LogUtils.d(TAG,"[getSceneId] posId error,posId = " + posId + "; cachePosId = " + cachePosId);
                    return "";
                }
                JSONArray array = intersPos.getJSONArray("scenes");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String yunbuSceneId = array.getJSONObject(i).getString("yunbuSceneId");
                        if(eventType.equals(yunbuSceneId)){
                            sceneId = array.getJSONObject(i).getString("toponSceneId");
                            break;
                        }
                    }
                } else {
                    LogUtils.d(TAG,"[getSceneId] no scenes");
                }
            }else if(adType == AdType.FULLSCREEN_VIDEO){
                JSONObject intersVideoPos = sceneConfig.getJSONObject("intersVideoPos");
                String cachePosId = intersVideoPos.getString("posId");
                LogUtils.d(TAG,"intersVideo cachePosId = " + cachePosId);
                // Same single-placement check, applied to the full-screen video config.
                if(TextUtils.isEmpty(cachePosId) || !cachePosId.equals(posId)){
                    LogUtils.d(TAG,"[getSceneId] posId error,posId = " + posId + "; cachePosId = " + cachePosId);
                    return "";
                }
                JSONArray array = intersVideoPos.getJSONArray("scenes");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String yunbuSceneId = array.getJSONObject(i).getString("yunbuSceneId");
                        if(eventType.equals(yunbuSceneId)){
                            sceneId = array.getJSONObject(i).getString("toponSceneId");
                            break;
                        }
                    }
                } else {
                    LogUtils.d(TAG,"[getSceneId] no scenes");
                }
            }else{
                // Any other ad type only logs and returns "".
                LogUtils.d(TAG,"[getSceneId]not support ad type :" + adType.getValue());
            }

        } catch (JSONException e) {
            // The exception is only printed; the caller sees "" and no error.
            e.printStackTrace();
        }
        return sceneId;
    }


    /**
     * 获取网络简写
     */
    public static String getNetWorkName(int networkType) {
        // Returned for any code not listed in the switch, for example 0.
        String networkName = "unknow";
        // Each case pairs one TopOnNetwork code with its name constant; the codes must stay
        // distinct compile-time constants for the switch to compile.
        switch (networkType) {
            case TopOnNetwork.CODE_GDT:
                networkName = TopOnNetwork.NAME_GDT;
                break;
            case TopOnNetwork.CODE_TT:
                networkName = TopOnNetwork.NAME_TT;
                break;
            case TopOnNetwork.CODE_VUNGLE:
                networkName = TopOnNetwork.NAME_VUNGLE;
                break;
            case TopOnNetwork.CODE_MINTEGRAL:
                networkName = TopOnNetwork.NAME_MINTEGRAL;
                break;
            case TopOnNetwork.CODE_KS:
                networkName = TopOnNetwork.NAME_KS;
                break;
            case TopOnNetwork.CODE_SIGMOB:
                networkName = TopOnNetwork.NAME_SIGMOB;
                break;
            case TopOnNetwork.CODE_ONEWAY:
                networkName = TopOnNetwork.NAME_ONEWAY;
                break;
            case TopOnNetwork.CODE_KLEIN:
                networkName = TopOnNetwork.NAME_KLEIN;
                break;
            default:
                break;
        }
        return networkName;
    }





}
