/*
 * Opens an app store page for a given package, choosing the store from static channel tables.
 * launchAppStore first tries the store mapped to the current channel. Failing that, it falls back
 * to whichever known store is installed, rewriting the package name's channel suffix for that
 * store, and finally to a market search by app name; a few channels get store-specific intents.
 * Every store check goes through isAppInstalled, which queries the PackageManager. Any exception
 * during the detail launch leads to one more attempt with a plain search intent.
 */
package com.zeus.core.impl.appstore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppStoreLauncher {
    private static final String TAG = "com.zeus.core.impl.a.i.a";
    /**
     * Channel name to store app package; several channel variants share one store, e.g. "vivo",
     * "vivofree" and "vivoonline" all map to "com.bbk.appstore".
     */
    private static Map<String, String> marketPackages = new HashMap<>();
    /**
     * Channel name to package-name suffix, used two ways: looked up by key to pick the suffix for
     * the chosen store, and searched by value to recognise whether the current package already
     * ends in a known channel suffix.
     */
    private static Map<String, String> channelSuffixes = new HashMap<>();

    static {
        marketPackages.put("oppo", "com.oppo.market");
        marketPackages.put("opposerving", "com.oppo.market");
        marketPackages.put("oppofree", "com.oppo.market");
        marketPackages.put("oppoapp", "com.oppo.market");
        marketPackages.put("huawei", "com.huawei.appmarket");
        marketPackages.put("huaweiapp", "com.huawei.appmarket");
        marketPackages.put("vivo", "com.bbk.appstore");
        marketPackages.put("vivoserving", "com.bbk.appstore");
        marketPackages.put("vivoapp", "com.bbk.appstore");
        marketPackages.put("vivoonline", "com.bbk.appstore");
        marketPackages.put("vivofree", "com.bbk.appstore");
        marketPackages.put("xiaomi", "com.xiaomi.market");
        marketPackages.put("mifree", "com.xiaomi.market");
        marketPackages.put("miofficial", "com.xiaomi.market");
        marketPackages.put("jinli", "com.gionee.aora.market");
        marketPackages.put("jinlionline", "com.gionee.aora.market");
        marketPackages.put("meizu", "com.meizu.mstore");
        marketPackages.put("meizusingle", "com.meizu.mstore");
        marketPackages.put("uc", "cn.ninegame.gamemanager");
        marketPackages.put("ucsingle", "cn.ninegame.gamemanager");
        marketPackages.put("ysdk", "com.tencent.android.qqdownloader");
        marketPackages.put("lenovosingle", "com.lenovo.leos.appstore");
        marketPackages.put("baidu", "com.baidu.appsearch");
        marketPackages.put("baidusingle", "com.baidu.appsearch");
        marketPackages.put("qihoo", "com.qihoo.appstore");
        marketPackages.put("qihoosingle", "com.qihoo.appstore");
        marketPackages.put("samsung", "com.sec.android.app.samsungapps");
        marketPackages.put("samsungonline", "com.sec.android.app.samsungapps");
        marketPackages.put("nubia", "cn.nubia.neostore");
        marketPackages.put("nubiasingle", "cn.nubia.neostore");
        marketPackages.put("meitu", "com.android.meitu.appstore");
        marketPackages.put("letv", "com.letv.games");
        marketPackages.put("dushulang", "cn.dream.android.appstore");
        marketPackages.put("bubugao", "com.eebbk.bbkmiddlemarket");
        marketPackages.put("taptap", "com.taptap");
        marketPackages.put("chuizi", "com.smartisan.appstore");

        channelSuffixes.put("oppo", ".nearme.gamecenter");
        channelSuffixes.put("oppoapp", ".nearme.gamecenter");
        channelSuffixes.put("opposerving", ".astore.nearme.gamecenter");
        channelSuffixes.put("huawei", ".huawei");
        channelSuffixes.put("huaweiapp", ".app.huawei");
        channelSuffixes.put("vivo", ".vivo");
        channelSuffixes.put("vivoonline", ".vivo");
        channelSuffixes.put("vivoapp", ".app.vivo");
        channelSuffixes.put("vivoserving", ".vivoad.vivo");
        channelSuffixes.put("xiaomi", ".mi");
        channelSuffixes.put("miofficial", ".mi");
        channelSuffixes.put("jinli", ".jinli");
        channelSuffixes.put("jinlionline", ".am");
        channelSuffixes.put("uc", ".aligames");
        channelSuffixes.put("ucsingle", ".uc");
        channelSuffixes.put("baidu", ".baidu");
        channelSuffixes.put("baidusingle", ".baidu");
        channelSuffixes.put("m4399", ".m4399");
        channelSuffixes.put("m4399single", ".m4399");
        channelSuffixes.put("meizu", ".mz");
        channelSuffixes.put("meizusingle", ".mz");
        channelSuffixes.put("samsung", ".samsung");
        channelSuffixes.put("samsungonline", ".samsung");
        channelSuffixes.put("qihoosingle", ".qihoo");
        channelSuffixes.put("qihoo", ".qihoo");
        channelSuffixes.put("lenovosingle", ".lenovo");
        channelSuffixes.put("nubiasingle", ".nubia");
        channelSuffixes.put("nubia", ".nubia");
        channelSuffixes.put("meitu", ".meitu");
        channelSuffixes.put("yybfree", ".yybfree");
        channelSuffixes.put("iqiyi", ".iqiyi");
        channelSuffixes.put("m233", ".meta");
        channelSuffixes.put("alipay", ".alipay");
        channelSuffixes.put("chaos", ".chaos");
        channelSuffixes.put("bubugao", ".chaos");
        channelSuffixes.put("dushulang", ".chaos");
        channelSuffixes.put("taptap", ".chaos");
        channelSuffixes.put("oppofree", ".chaos");
        channelSuffixes.put("vivofree", ".chaos");
        channelSuffixes.put("mifree", ".chaos");
        channelSuffixes.put("chuizi", ".chaos");
        channelSuffixes.put("bilibili", ".bilibili");
        channelSuffixes.put("ysdk", ".tencent");
    }

    /**
     * Builds one ACTION_VIEW intent, filling in a detail URL and target store step by step, then
     * lets channel-specific branches override it before starting it. An empty packageName or
     * appName skips everything, including the search fallback.
     */
    public static void launchAppStore(String appName, String packageName, String channel, boolean isShowAppCommentReminders) {
        LogUtils.d(TAG, "[start launch app store] channel=" + channel + ", packageName=" + packageName);
        Context context = ZeusSDK.getInstance().getContext();
        try {
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)) {
                String marketUrl = null;

                Intent intent = new Intent(Intent.ACTION_VIEW);
                String marketPackageName = null;
                // Only when isNeedPackage() is false is the channel's own store tried; otherwise
                // control goes straight to the installed-store fallback.
                if (!ZeusSDK.getInstance().isNeedPackage()) {
                    marketPackageName = marketPackages.get(channel);
                    if (!TextUtils.isEmpty(marketPackageName)) {
                        if (isAppInstalled(context, marketPackageName)) {
                            if ("com.xiaomi.gamecenter".equals(marketPackageName)) {
                                marketUrl = "migamecenter://details?pkgname=" + packageName;
                            } else if (channel.contains("vivo")) {
                                if (isShowAppCommentReminders) {
                                    marketUrl = "market://details?id=" + packageName + "&th_name=need_comment";
                                } else {
                                    marketUrl = "market://details?id=" + packageName + "&th_name=self_update";
                                }
                            } else if (channel.contains("bubugao")) {
                                // Bubugao gets the host's own package as the caller parameter.
                                marketUrl = "market://details?id=" + packageName + "&caller=" + context.getPackageName();
                            } else {
                                marketUrl = "market://details?id=" + packageName;
                            }
                            intent.setPackage(marketPackageName);
                        } else {
                            // marketUrl stays null here, so the fallback below runs.
                            LogUtils.w(TAG, "[app store is not installed] " + marketPackageName);
                        }
                    }
                }
                if (marketUrl == null) {
                    // Fall back to any installed store, preferring the major vendors
                    String priorChannel = null;
                    String priorPackage = null;
                    if (isAppInstalled(context, marketPackages.get("oppo"))) {
                        priorChannel = "oppo";
                        priorPackage = marketPackages.get("oppo");
                    } else if (isAppInstalled(context, marketPackages.get("vivo"))) {
                        priorChannel = "vivo";
                        priorPackage = marketPackages.get("vivo");
                    } else if (isAppInstalled(context, marketPackages.get("huawei"))) {
                        priorChannel = "huawei";
                        priorPackage = marketPackages.get("huawei");
                    } else if (isAppInstalled(context, marketPackages.get("xiaomi"))) {
                        priorChannel = "xiaomi";
                        priorPackage = marketPackages.get("xiaomi");
                    } else {
                        // HashMap iteration order is unspecified, so which of several installed
                        // stores wins depends on hash order. Keys containing a major vendor name
                        // are normalised to that vendor so its suffix is found. The loop stops at
                        // the first installed store whose key has a suffix; if only suffix-less
                        // stores are installed, the last one seen stays chosen. For example, with
                        // only "com.letv.games" installed, priorChannel becomes "letv", which has
                        // no suffix.
                        Iterator<Map.Entry<String, String>> iterator = marketPackages.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();

                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (isAppInstalled(context, value)) {
                                priorPackage = value;
                                String handleKey = key;

                                if (key.contains("oppo")) {
                                    handleKey = "oppo";
                                } else if (key.contains("vivo")) {
                                    handleKey = "vivo";
                                } else if (key.contains("huawei")) {
                                    handleKey = "huawei";
                                } else if (key.contains("xiaomi")) {
                                    handleKey = "xiaomi";
                                }
                                String suffix = channelSuffixes.get(handleKey);
                                priorChannel = handleKey;
                                if (!TextUtils.isEmpty(suffix)) {
                                    break;
                                }
                            }
                        }

                    }
                    // Both a channel and a store package must have been found, and the channel
                    // must have a suffix; otherwise marketUrl stays null and a search is used. In
                    // the "letv" case above, no suffix is found, so the search fallback applies.
                    if ((!TextUtils.isEmpty(priorChannel)) && (!TextUtils.isEmpty(priorPackage))) {
                        String channelSuffix = channelSuffixes.get(priorChannel);
                        if (!TextUtils.isEmpty(channelSuffix)) {
                            intent.setPackage(priorPackage);
                            // Swap a known channel suffix of the package name for the chosen store's suffix
                            String subName = packageName.substring(packageName.lastIndexOf("."));
                            String newPackageName;
                            // Only the last dot segment is compared. For example,
                            // "com.game.demo.vivo" with oppo chosen gives subName ".vivo", a known
                            // suffix, so the result is "com.game.demo.nearme.gamecenter". For
                            // "com.game.demo.nearme.gamecenter", however, subName is
                            // ".gamecenter", which matches no value, so the name is kept
                            // unchanged.
                            if (channelSuffixes.containsValue(subName)) {
                                newPackageName = packageName.substring(0, packageName.lastIndexOf(".")) + channelSuffix;
                            } else {
                                newPackageName = packageName;
                            }
                            LogUtils.d(TAG, "[newPackageName] " + newPackageName);
                            marketUrl = "market://details?id=" + newPackageName;
                        }
                    }
                }

                Uri url;
                if (marketUrl != null) {
                    url = Uri.parse(marketUrl);
                } else {
                    // No detail URL could be built, so the store is searched by the encoded app
                    // name; any package set earlier still applies.
                    url = Uri.parse("market://search?q=" + Uri.encode(appName));
                }
                // The context comes from the SDK rather than from an Activity, and starting an
                // activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // For Samsung channels with the Samsung store installed, the intent is replaced by
                // an explicit component intent carrying the web detail URL; the earlier action,
                // package and flags are not carried over. Without that store, the generic URL
                // built above is used.
                if (("samsung".equals(channel)) || ("samsungonline".equals(channel))) {
                    if (!isAppInstalled(context, "com.sec.android.app.samsungapps")) {
                        intent.setData(url);
                        LogUtils.w(TAG, "[app store is not installed] com.sec.android.app.samsungapps");
                    } else {
                        intent = new Intent();
                        url = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
                        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                        intent.setData(url);
                    }
                } else if ("dushulang".equals(channel)) {
                    // Dushulang always uses its own scheme and store package, overriding whatever
                    // store was picked above.
                    Uri uri = Uri.parse("readboy-market://details?id=" + packageName);
                    intent.setPackage("cn.dream.android.appstore");
                    intent.setData(uri);
                } else {
                    intent.setData(url);
                }
                LogUtils.d(TAG, "[app store package name] " + intent.getPackage());
                LogUtils.d(TAG, "[getComponent] " + intent.getComponent());
                // With no context, nothing is launched and no exception is raised, so the search
                // fallback does not run either.
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "[launch app store details exception] " + e.getMessage());
            try {
                Intent searchIntent = new Intent(Intent.ACTION_VIEW);
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                searchIntent.setData(Uri.parse("market://search?q=" + Uri.encode(appName)));
                if (context != null) {
                    context.startActivity(searchIntent);
                }
            } catch (Exception searchException) {
                // A second failure is only logged; the caller gets no signal either way.
                LogUtils.e(TAG, "[launch app store search exception] " + searchException.getMessage());
            }
        }
    }

    /**
     * Returns true only when getPackageInfo yields a result. A null context, an empty name, a null
     * manager or NameNotFoundException all give false, so callers can pass table lookups that may
     * be null.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            if ((context != null) && (!TextUtils.isEmpty(packageName))) {
                PackageManager manager = context.getPackageManager();
                PackageInfo packageInfo = null;
                if (manager != null) {
                    packageInfo = manager.getPackageInfo(packageName, 0);
                }
                installed = packageInfo != null;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installed;
    }
}
