/*
 * Singleton that manages interstitial ads, with one WindAdRequestController per placement id. A
 * controller is created on the first load for its placement and is destroyed and removed when its
 * ad closes. Each controller calls back into this same object for four roles: adapter init, load
 * events, proxy lookups and show events. Events are posted to the main thread and passed to one
 * app-supplied listener. Controllers that need an adapter class still being initialised are queued
 * by that class name and resumed when init succeeds. Each failure commits a PointEntityWindError
 * with ad type "4" and also posts a listener error.
 */
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.sdk.common.models.AdStatus;
import com.sigmob.sdk.common.mta.PointEntityWindError;
import com.sigmob.windad.Adapter.SigmobInterstitialAdapter;
import com.sigmob.windad.LifecycleListener;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdLifecycleManager;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindAdRequestController;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The same instance is passed four times to each controller it creates, so all controllers share
 * this object's listener, pending queue and load counter.
 */
public class WindInterstitialAd implements LifecycleListener, WindAdRequestController.WindAdInitListener, WindAdRequestController.WindAdRequestLoadLister, WindAdRequestController.WindAdRequestProxy, WindAdRequestController.WindAdRequestShowLister {



    /**
     * Created lazily by sharedInstance; the private constructor means that is the only way to get
     * one.
     */
    private static WindInterstitialAd instance = null;
    /**
     * Keyed by placement id. Entries are added in loadRequest and removed in onVideoAdClosed, so
     * an entry exists from the first load until that placement's ad closes.
     */
    private final Map<String, WindAdRequestController> controllers = new HashMap<String, WindAdRequestController>(1);
    /**
     * Keyed by the adapter class name from getAdapterClsName; each list holds controllers waiting
     * for that adapter's init to finish before they load.
     */
    private Map<String, List<WindAdRequestController>> pendingAdapterControllers = new HashMap<String, List<WindAdRequestController>>();
    /**
     * Bound to the main looper in the constructor; every listener callback except
     * onVideoAdLoadStart's counter update goes through it.
     */
    private static Handler mainHandler = null;
    private WindInterstitialAdListener listener;
    /**
     * Incremented once per onVideoAdLoadStart and never reset in this class; controllers read it
     * back through getLoadReadyCount.
     */
    private int loadReadyCount;


    /**
     * Registers for lifecycle events only if the lifecycle manager already exists; otherwise
     * show() creates the manager and registers later. Any throwable is logged, so construction
     * itself does not fail.
     */
    private WindInterstitialAd() {
        try {
            mainHandler = new Handler(Looper.getMainLooper());
            if (WindAdLifecycleManager.getInstance() != null) {
                WindAdLifecycleManager.getInstance().addLifecycleListener(this);
            }

        } catch (Throwable t) {
            SigmobLog.e("WindInterstitialAd error", t);
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static WindInterstitialAd sharedInstance() {
        if (instance == null) {
            synchronized (WindInterstitialAd.class) {
                if (instance == null) {
                    instance = new WindInterstitialAd();
                }
            }
        }
        return instance;
    }


    /**
     * The whole queue for this adapter class is dropped, so controllers waiting on it get no
     * adapterInitAndLoad call from here.
     */
    @Override
    public void adapterDidInitFailWithStrategy(ADStrategy strategy, WindAdAdapterError error) {

        String clsName = getAdapterClsName(strategy);
        pendingAdapterControllers.remove(clsName);

        SigmobLog.i("adapterDidInitFailVideoAdWithStrategy() called with: strategy = [" + strategy.getName() + "], error = [" + error + "]");
    }

    @Override
    public void adapterDidInitSuccessWithStrategy(ADStrategy strategy) {

        // The class name links this strategy to the queue built by
        // addLoadAdQueueWaitAdapterInitComplete, which uses the same mapping.
        String clsName = getAdapterClsName(strategy);

        // Controllers waiting for this adapter class to finish init.
        List<WindAdRequestController> waitingControllers = pendingAdapterControllers.get(clsName);


        if (waitingControllers != null) {
            // Removing the entry before looping means a controller queued again during
            // adapterInitAndLoad goes into a fresh list, not the one being iterated.
            pendingAdapterControllers.remove(clsName);

            // Each controller is resumed with its own strategy for the same channel, not the one
            // passed in. The first match by channel id wins. For example, channel 16 init resumes
            // each waiting controller with its first channel-16 strategy, and a controller with
            // none is skipped.
            for (WindAdRequestController controller :
                    waitingControllers) {
                ADStrategy matchingStrategy = null;
                for (ADStrategy candidate :
                        controller.getStrategies()) {
                    if (candidate.getChannel_id() == strategy.getChannel_id()) {
                        matchingStrategy = candidate;
                        break;
                    }
                }
                if (matchingStrategy != null)
                    controller.adapterInitAndLoad(matchingStrategy);
            }


            SigmobLog.i("adapterDidInitSuccessVideoAdWithStrategy() called with: strategy = [" + strategy.getName() + "]");

        }
    }

    /**
     * Gets or creates the list for this adapter class and puts it back. A controller queued twice
     * appears twice and is resumed twice. Channels with no mapping give a null class name, which
     * HashMap accepts, so they all share one null-key list.
     */
    @Override
    public void addLoadAdQueueWaitAdapterInitComplete(ADStrategy strategy, WindAdRequestController controller) {

        String clsName = getAdapterClsName(strategy);

        List<WindAdRequestController> waitingControllers = pendingAdapterControllers.get(clsName);

        if (waitingControllers == null)
            waitingControllers = new ArrayList<WindAdRequestController>();

        waitingControllers.add(controller);

        pendingAdapterControllers.put(clsName, waitingControllers);
    }


    /**
     * Only controllers whose status is AdStatusReady are told to autoLoad; all others are left
     * alone.
     */
    public void autoLoadAd() {

        Iterator<String> iterator = controllers.keySet().iterator();
        while (iterator.hasNext()) {
            String placementId = iterator.next();
            WindAdRequestController controller = controllers.get(placementId);
            if (controller.adStatus == AdStatus.AdStatusReady) {
                controller.autoLoad();
            }
        }

    }


    /**
     * The prefix is the first two segments of this class's own name. Here
     * "com.sigmob.windad.interstitial.WindInterstitialAd" gives "com.sigmob", so channel 16 maps
     * to "com.sigmob.gdt.GDTInterstitialAdapter".
     */
    @Override
    public String getAdapterClsName(ADStrategy strategy) {

        String clsName = null;

        String[] nameParts = getClass().getName().split("\\.");
        if (nameParts.length > 2) {
            String prefix = nameParts[0] + "." + nameParts[1];
            switch (strategy.getChannel_id()) {
                case 13:

                    clsName = prefix + ".toutiao.TouTiaoInterstitialAdapter";
                    break;
                case 12:
                    clsName = prefix + ".tapjoy.TapJoyInterstitialAdapter";
                    break;
                case 16:
                    clsName = prefix + ".gdt.GDTInterstitialAdapter";
                    break;
                case 11:
                    clsName = prefix + ".Admob.GoogleAdmobInterstitialAdapter";
                    break;
                case 4:
                    clsName = prefix + ".Vungle.VungleInterstitialAdapter";
                    break;
                case 9:
                    // Channel 9 uses the real class name of the bundled adapter instead of
                    // building one from the prefix.
                    clsName = SigmobInterstitialAdapter.class.getName();
                    break;
                case 19:
                    clsName = prefix + ".kuaishou.KuaiShouInterstitialAdapter";
                    break;
                case 1:
                    clsName = prefix + ".Mintegral.MintegralInterstitialAdapter";
                    break;
                case 6:
                    clsName = prefix + ".UnityAds.UnityAdsInterstitialAdapter";
                    break;
                case 18:
                    clsName = prefix + ".oneway.OneWayInterstitialAdapter";
                    break;
                // Any other channel id leaves the name null, and that null is returned to callers.
                default:
                    break;
            }

            SigmobLog.i("find " + strategy.getName() + " adapter class name " + clsName);
        }
        return clsName;
    }

    @Override
    public int getLoadReadyCount() {
        return loadReadyCount;
    }


    /**
     * Returns false both when the placement has no controller and when the check throws. It does
     * not start a load.
     */
    public boolean isReady(String placementId) {

        try {
            WindAdRequestController controller = controllers.get(placementId);
            if (controller != null) {
                return controller.isReady();
            }
        } catch (Throwable t) {
            SigmobLog.e("isReady error", t);
        }
        return false;

    }

    /**
     * Stores the activity in WindAds before delegating, so later adapter work can find it.
     */
    public boolean loadAd(Activity activity, WindInterstitialAdRequest request) {

        WindAds.sharedAds().setActivity(activity);

        return loadAd(request);
    }

    /**
     * Returns true only when loadRequest reached controller.loadAd without throwing. The real
     * outcome arrives later through onVideoAdLoadSuccess or onVideoAdLoadFail.
     */
    @Deprecated
    public boolean loadAd(WindInterstitialAdRequest request) {

        boolean loadStarted = false;

        String placementId = null;

        try {

            // A null request or an empty placement id never reaches loadRequest. The error is
            // reported instead, with a null placement id in the callback.
            if (request != null && !TextUtils.isEmpty(request.getPlacementId())) {
                placementId = request.getPlacementId();
                loadStarted = loadRequest(request);
            } else {

                PointEntityWindError pointEntityWind =
                        PointEntityWindError.WindError(
                                "error",
                                WindAdError.ERROR_SIGMOB_PLACEMNT_ID_IS_EMPTY.getErrorCode(),
                                "WindVideoAdRequest can't is null");
                pointEntityWind.setAdtype(String.valueOf(4));
                if (request != null)
                    pointEntityWind.setPlacement_id(request.getPlacementId());
                pointEntityWind.commit();


                SigmobLog.e("PlacementId with WindAdRequest can't is null");
                onVideoAdLoadFail(WindAdError.ERROR_SIGMOB_PLACEMNT_ID_IS_EMPTY, null);
            }
        } catch (Throwable t) {
            SigmobLog.e("load Ad error", t);
            PointEntityWindError pointEntityWind =
                    PointEntityWindError.WindError(
                            "error",
                            WindAdError.ERROR_SIGMOB_REQUEST.getErrorCode(),
                            t.getMessage());
            pointEntityWind.setAdtype(String.valueOf(4));
            if (request != null)
                pointEntityWind.setPlacement_id(request.getPlacementId());
            pointEntityWind.commit();

            onVideoAdLoadFail(WindAdError.ERROR_SIGMOB_REQUEST, placementId);
        }

        return loadStarted;

    }

    /**
     * Reuses an existing controller for the placement, so repeated loads before a close go through
     * the same controller and its state.
     */
    private boolean loadRequest(WindInterstitialAdRequest request) {

        boolean loadStarted = false;

        try {
            WindAdRequestController controller = controllers.get(request.getPlacementId());
            if (controller == null) {
                // The controller is stored before loading, so callbacks fired during loadAd can
                // already find it by placement id.
                controller = new WindAdRequestController(request, this, this, this, this);
                controllers.put(request.getPlacementId(), controller);
            }
            controller.loadAd(request);
            loadStarted = true;
        } catch (Throwable t) {

            PointEntityWindError pointEntityWind =
                    PointEntityWindError.WindError(
                            "error",
                            WindAdError.ERROR_SIGMOB_REQUEST.getErrorCode(),
                            t.getMessage());
            pointEntityWind.setAdtype(String.valueOf(4));
            if (request != null)
                pointEntityWind.setPlacement_id(request.getPlacementId());
            pointEntityWind.commit();

            SigmobLog.e("load Ad error", t);
            // The request is known to be non-null here because loadAd checked it before calling.
            onVideoAdLoadFail(WindAdError.ERROR_SIGMOB_REQUEST, request.getPlacementId());
        }

        return loadStarted;
    }


    /**
     * Lifecycle hooks are required by LifecycleListener but do nothing here.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }


    /**
     * Reaches the same listener method as onVideoAdPlayError; show() uses it for the
     * missing-controller case, and only the log text differs.
     */
    public void onFullScreenVideoAdPlayError(final WindAdError error, final String placementId) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onFullScreenVideoAdPlayError " + error + "|" + placementId);
                    listener.onInterstitialAdPlayError(error, placementId);
                }
            }
        });

    }

    @Override
    public void onVideoAdClicked(final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onInterstitialAdClicked |" + placementId);
                    listener.onInterstitialAdClicked(placementId);
                }
            }
        });
    }

    /**
     * The listener hears about the close first, and then the controller is removed and destroyed.
     * Showing this placement again therefore needs another loadAd. Since this runs on the main
     * thread, the map change happens there.
     */
    @Override
    public void onVideoAdClosed(final WindRewardInfo windRewardInfo, final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdClosed(placementId);
                }
                // With an empty placement id, the controller map is left untouched.
                if (!TextUtils.isEmpty(placementId)) {
                    WindAdRequestController controller = controllers.get(placementId);
                    controllers.remove(placementId);
                    controller.destroy();
                }
            }
        });
    }

    /**
     * Posted even when placementId is null, as for the empty-id case in loadAd.
     */
    @Override
    public void onVideoAdLoadFail(final WindAdError error, final String placementId) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onFullScreenVideoAdLoadFail " + error + "|" + placementId);
                    listener.onInterstitialAdLoadError(error, placementId);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and is not posted, unlike the other callbacks.
     */
    @Override
    public void onVideoAdLoadStart(String placementId) {
        loadReadyCount++;
    }

    @Override
    public void onVideoAdLoadSuccess(final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onInterstitialAdLoadSuccess |" + placementId);
                    listener.onInterstitialAdLoadSuccess(placementId);
                }
            }
        });
    }

    /**
     * A completed playback gives no listener callback here; the listener hears about the end
     * through onVideoAdPlayEnd.
     */
    @Override
    public void onVideoAdPlayComplete(String placementId) {

    }

    @Override
    public void onVideoAdPlayEnd(final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onInterstitialAdPlayEnd |" + placementId);
                    listener.onInterstitialAdPlayEnd(placementId);
                }
            }
        });
    }

    @Override
    public void onVideoAdPlayError(final WindAdError error, final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onVideoAdPlayError " + error + "|" + placementId);
                    listener.onInterstitialAdPlayError(error, placementId);
                }
            }
        });
    }

    @Override
    public void onVideoAdPlayStart(final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onInterstitialAdPlayStart |" + placementId);
                    listener.onInterstitialAdPlayStart(placementId);
                }
            }
        });
    }

    /**
     * Preload events are forwarded separately from load events, so a listener can see both for one
     * placement.
     */
    @Override
    public void onVideoAdPreLoadFail(final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onInterstitialAdPreLoadFail  " + placementId);
                    listener.onInterstitialAdPreLoadFail(placementId);
                }
            }
        });
    }

    @Override
    public void onVideoAdPreLoadSuccess(final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SigmobLog.i("onInterstitialAdPreLoadSuccess |" + placementId);
                    listener.onInterstitialAdPreLoadSuccess(placementId);
                }
            }
        });
    }

    /**
     * Only one listener is kept; setting another replaces the first, and setting null stops all
     * callbacks.
     */
    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Flattens request options to strings. String values are kept as they are and other values are
     * stored via toString(), so an Integer 3 becomes "3".
     */
    public boolean show(Activity activity, WindInterstitialAdRequest request) {

        HashMap<String, String> options = new HashMap<String, String>();

        for (String key : request.getOptions().keySet()) {
            Object value = request.getOptions().get(key);
            if (value instanceof String) {
                options.put(key, (String) value);
            } else {
                options.put(key, value.toString());
            }
        }
        return show(activity, request.getPlacementId(), options);
    }

    /**
     * Checks run in a fixed order: empty id, SDK init, null activity, then a missing controller.
     * Each failure commits an error point, posts a play error and returns false. True only means
     * showAd was called without throwing.
     */
    public boolean show(Activity activity, String placementId, HashMap<String, String> options) {


        try {


            if (TextUtils.isEmpty(placementId)) {
                SigmobLog.e("PlacementId with WindAdRequest can't is null");

                PointEntityWindError pointEntityWind =
                        PointEntityWindError.WindError(
                                "error",
                                WindAdError.ERROR_SIGMOB_PLACEMNT_ID_IS_EMPTY.getErrorCode(),
                                "PlacementId with WindAdRequest can't is null");
                pointEntityWind.setAdtype(String.valueOf(4));
                pointEntityWind.commit();
                onVideoAdPlayError(WindAdError.ERROR_SIGMOB_PLACEMNT_ID_IS_EMPTY, placementId);
                return false;
            }

            // The SDK init check comes before the activity check, so a null activity with an
            // uninitialised SDK reports ERROR_SIGMOB_NOT_INIT.
            if (!WindAds.isInit) {
                SigmobLog.e("WindAds not initialize");
                PointEntityWindError pointEntityWind =
                        PointEntityWindError.WindError(
                                "error",
                                WindAdError.ERROR_SIGMOB_NOT_INIT.getErrorCode(),
                                "WindAds not initialize");
                pointEntityWind.setAdtype(String.valueOf(4));
                pointEntityWind.setPlacement_id(placementId);
                pointEntityWind.commit();
                onVideoAdPlayError(WindAdError.ERROR_SIGMOB_NOT_INIT, placementId);

                return false;
            }

            if (activity == null) {

                SigmobLog.e("activity can't is null");
                PointEntityWindError pointEntityWind =
                        PointEntityWindError.WindError(
                                "error",
                                WindAdError.ERROR_SIGMOB_AD_PLAY.getErrorCode(),
                                "activity can't is null");
                pointEntityWind.setAdtype(String.valueOf(4));
                pointEntityWind.setPlacement_id(placementId);
                pointEntityWind.commit();
                onVideoAdPlayError(WindAdError.ERROR_SIGMOB_AD_PLAY, placementId);
                return false;
            }


            WindAds.sharedAds().setActivity(activity);

            // Covers the case where the constructor found no lifecycle manager. The manager is
            // created from this activity's application, and this instance then registers with it.
            if (WindAdLifecycleManager.getInstance() == null) {
                WindAdLifecycleManager.initalize(activity.getApplication());
                WindAdLifecycleManager.getInstance().addLifecycleListener(this);
            }

            // A controller exists only after loadAd for this placement and before its close, so
            // showing without loading, or after a close, fails here.
            WindAdRequestController controller = controllers.get(placementId);
            if (controller == null) {

                SigmobLog.e("can't find  controller object");
                PointEntityWindError pointEntityWind =
                        PointEntityWindError.WindError(
                                "error",
                                WindAdError.ERROR_SIGMOB_NOT_READY.getErrorCode(),
                                "can't find  controller object");
                pointEntityWind.setAdtype(String.valueOf(4));
                pointEntityWind.setPlacement_id(placementId);
                pointEntityWind.commit();
                onFullScreenVideoAdPlayError(WindAdError.ERROR_SIGMOB_NOT_READY, placementId);
                return false;
            }

            controller.showAd(activity, options);

        } catch (Throwable t) {
            PointEntityWindError pointEntityWind =
                    PointEntityWindError.WindError(
                            "error",
                            WindAdError.ERROR_SIGMOB_REQUEST.getErrorCode(),
                            t.getMessage());
            pointEntityWind.setAdtype(String.valueOf(4));
            pointEntityWind.setPlacement_id(placementId);
            pointEntityWind.commit();
            SigmobLog.e("show Ad error", t);
            onVideoAdPlayError(WindAdError.ERROR_SIGMOB_REQUEST, placementId);
            return false;
        }
        return true;
    }

}
