/*
 * Serves remote configuration values from a lazily created singleton. init creates the converter
 * and evaluator once, clears the rule items and loads the cached key-value map and condition list,
 * while fetchRemoteConfig requests fresh copies. The callbacks write the results back through
 * parseConfigs and keyValueCache. Each typed getter goes through getValue, findConfigItem and
 * evaluateConfig. A rule item's conditions are checked against a context of user, app and
 * current-date values, and keys without a rule item fall back to the key-value map. Missing or
 * malformed values become false, zero or null depending on the getter.
 */
package com.zeus.remoteconfig.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.config.api.IZeusConfig;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.core.entity.ConfigInfo;
import com.zeus.remoteconfig.cache.RemoteConfigCache;
import com.zeus.remoteconfig.evaluator.Evaluator;
import com.zeus.remoteconfig.evaluator.RuleEvaluator;
import com.zeus.remoteconfig.manager.rule.parser.DefaultRemoteConfigConverter;
import com.zeus.remoteconfig.manager.rule.parser.RemoteConfigConverter;
import com.zeus.remoteconfig.rule.Condition;
import com.zeus.remoteconfig.rule.ConditionElement;
import com.zeus.remoteconfig.rule.ConfigFlag;
import com.zeus.remoteconfig.rule.ElementValues;
import com.zeus.remoteconfig.rule.RemoteConfig;
import com.zeus.remoteconfig.manager.request.RemoteConfigFetcher;
import com.zeus.remoteconfig.manager.util.CollectionUtils;
import com.zeus.remoteconfig.manager.util.ConfigTimeUtils;
import com.zeus.remoteconfig.manager.util.ConfigValueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteConfigManager implements IZeusConfig {

    static final String LOG_TAG = "com.zeus.remoteconfig.a.e";

    /**
     * Package-private so the key-value callbacks can swap it out; it stays null until a load
     * succeeds.
     */
    HashMap<String, String> keyValueCache;
    /**
     * Guards the one-time creation of the converter and evaluator; reset clears only this flag, so
     * the next init creates them again.
     */
    private boolean initialized;

    /**
     * Rule items keyed by config key, rebuilt in place by parseConfigs.
     */
    private Map<String, RemoteConfig> configItems = new HashMap<>();
    private RemoteConfigConverter configItemParser;
    private Evaluator conditionEvaluator;
    /**
     * False while parseConfigs rebuilds the map; evaluateConfig returns null for a found item
     * while it is false.
     */
    private boolean parsed;

    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile RemoteConfigManager instance;

    private static final Object lock = new Object();

    /**
     * Stays "unknown" until setAdPlatform is called, and is fed into every condition context as
     * AD_PLATFORM.
     */
    private String adPlatform = "unknown";

    private RemoteConfigManager() {

    }

    private RemoteConfig findConfigItem(String key) {
        // An empty key returns null without touching the caches.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (configItems == null || configItems.size() == 0) {
            // With no items, a cache load is started; this lookup sees the items only if the load
            // delivers them before returning, otherwise later calls do.
            fetchConditionCache();
        }

        return configItems.get(key);
    }

    void parseConfigs(List<ConfigInfo> configInfos) {
        // An empty list returns before the clear, so existing items survive.
        if (CollectionUtils.isEmpty(configInfos)) {
            return;
        }

        // Clearing first means keys missing from the new list disappear.
        configItems.clear();
        parsed = false;

        for (ConfigInfo config : configInfos) {
            // Before init the converter is null and nothing is converted, yet parsed still ends
            // true with an empty map.
            if (configItemParser != null) {
                RemoteConfig item = configItemParser.convert(config);
                if (item != null) {
                    // Duplicate keys keep the last item, because HashMap.put replaces the earlier
                    // one.
                    configItems.put(item.getKey(), item);
                }
            }
        }

        parsed = true;
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }

        return instance;
    }

    private ElementValues buildConditionContext() {
        // A fresh context is built for each evaluation, so SDK values and the clock are read at
        // call time.
        ElementValues elementValues = new ElementValues();

        elementValues.putString(ConditionElement.USER_LIST,
                ZeusSDK.getInstance().getUserList());
        elementValues.putLong(ConditionElement.USER_ID,
                ZeusSDK.getInstance().getUserId());

        // The position is the first four digits of the city code.
        String cityCode = ZeusSDK.getInstance().getCityCode();
        // A code shorter than four characters or null leaves POSITION unset; "123456" gives
        // "1234".
        if (cityCode != null && cityCode.length() >= 4) {
            String province = cityCode.substring(0, 4);
            elementValues.putString(ConditionElement.POSITION, province);
        }

        int versionCode = ZeusSDK.getInstance().getAppVersionCode();
        elementValues.putInt(ConditionElement.APP_VERSION, versionCode);

        String channel = ZeusSDK.getInstance().getChannelName();
        elementValues.putString(ConditionElement.CHANNEL, channel);

        // Divided by 100 as a float, so 1999 becomes 19.99.
        elementValues.putFloat(ConditionElement.PAY_AMOUNT,
                ZeusSDK.getInstance().getPayAmount() / 100F);
        // Integer division truncates: 150000 becomes 150, then 2.
        elementValues.putLong(ConditionElement.PLAY_DURATION,
                ZeusSDK.getInstance().getPlayDuration() / 1000L / 60L);

        elementValues.putString(ConditionElement.AD_PLATFORM, adPlatform);
        elementValues.putString(ConditionElement.GAME_NAME,
                ZeusSDK.getInstance().getGameName());

        elementValues.putInt(ConditionElement.DATE_YEAR, ConfigTimeUtils.getYear());
        elementValues.putInt(ConditionElement.DATE_MONTH, ConfigTimeUtils.getMonth());
        elementValues.putInt(ConditionElement.DATE_DAY, ConfigTimeUtils.getDayOfMonth());
        elementValues.putInt(ConditionElement.DATE_HOUR, ConfigTimeUtils.getHourOfDay());
        elementValues.putInt(ConditionElement.DATE_MINUTE, ConfigTimeUtils.getMinute());
        elementValues.putInt(ConditionElement.DATE_WEEK, ConfigTimeUtils.getDayOfWeek());

        String publisher = ZeusSDK.getInstance().getGamePublisher();
        elementValues.putString(ConditionElement.APP_PUBLISHER, publisher);

        return elementValues;
    }

    private void fetchConditionCache() {
        RemoteConfigCache.loadConditionConfig(new CachedConditionCallback(this));
    }

    private void fetchKeyValueCache() {
        RemoteConfigCache.loadKeyValueConfig(new CachedKeyValueCallback(this));
    }

    private String evaluateConfig(RemoteConfig item, String key) {
        // While parsing, a found item yields null, but a key with no item still falls through to
        // the key-value map.
        if (!parsed && item != null) {
            LogUtils.w(LOG_TAG, "[remote config is parsing] " + key);
            return null;
        }

        if (item != null) {
            LogUtils.d(LOG_TAG, "-------------------------start-------------------------");
            LogUtils.d(LOG_TAG, "[start execute remote config] " + key);

            // The first matching condition supplies the value; otherwise the default value is used.
            String value = null;
            List<Condition> conditions = item.getConditions();
            if (!CollectionUtils.isEmpty(conditions)) {
                // The context is built only when the item has conditions, and once for all of
                // them.
                ElementValues elementValues = buildConditionContext();
                for (Condition condition : conditions) {
                    // Without an evaluator, as before init, every condition is skipped and the
                    // default applies.
                    if (conditionEvaluator != null) {
                        LogUtils.d(LOG_TAG, "[condition execute start] ");
                        ConfigFlag result = conditionEvaluator.evaluate(elementValues, condition);
                        LogUtils.d(LOG_TAG, "[condition execute end] result=" + result.enabled);
                        if (result.enabled) {
                            LogUtils.d(LOG_TAG, "[condition value] " + result.value);
                            value = result.value;
                            // An enabled condition with a null value still ends the loop, and the
                            // default then fills in.
                            break;
                        }
                    }
                }

            }

            if (value == null) {
                value = item.getDefaultValue();
                LogUtils.d(LOG_TAG, "[ " + key + " remote config default value] " + item.getDefaultValue());
            }
            LogUtils.d(LOG_TAG, "--------------------------end--------------------------");

            return value;
        } else {
            if (keyValueCache != null) {
                // An empty string in the map counts as missing, so the result is null.
                String value = keyValueCache.get(key);
                if (!TextUtils.isEmpty(value)) {
                    LogUtils.d(LOG_TAG, "-------------------------start-------------------------");
                    LogUtils.d(LOG_TAG, "[remote key-value config] " + key + "=" + value);
                    LogUtils.d(LOG_TAG, "--------------------------end--------------------------");
                    return value;
                }
            }

            LogUtils.w(LOG_TAG, "[not found remote config] " + key);
            return null;
        }
    }

    private String getValue(String key) {
        return evaluateConfig(findConfigItem(key), key);
    }

    public void init(Context context) {
        LogUtils.d(LOG_TAG, "[zeus remote config sdk init] v4.0.0");

        if (!initialized) {
            configItemParser = new DefaultRemoteConfigConverter();
            conditionEvaluator = new RuleEvaluator();
            initialized = true;
            LogUtils.d(LOG_TAG, "[zeus remote config sdk init finish] success.");
        }

        // Items are cleared before reloading, so lookups see nothing until a condition list
        // arrives.
        configItems.clear();
        fetchKeyValueCache();
        fetchConditionCache();
    }

    public boolean hasKey(String key) {
        // Only key presence is checked, so this can be true while a getter still returns null,
        // such as during parsing or for an empty value.
        boolean result = false;
        if (configItems != null && configItems.size() > 0) {
            result = configItems.containsKey(key);
        }

        if (!result) {
            if (keyValueCache != null && keyValueCache.size() > 0) {
                result = keyValueCache.containsKey(key);
            }
        }

        return result;
    }

    public void reset() {
        initialized = false;
    }

    public boolean getBoolean(String key) {
        String userList = ZeusSDK.getInstance().getUserList();
        // A whitelisted user list, matched without case, makes every key true except the two
        // indulgence switches.
        if (!"indulgence_time_switch".equals(key)
                && !"indulgence_pay_switch".equals(key)
                && "whitelist".equalsIgnoreCase(userList)) {
            LogUtils.d(LOG_TAG, "-------------------------start-------------------------");
            LogUtils.d(LOG_TAG, "[you are whitelist] " + key + " is true.");
            LogUtils.d(LOG_TAG, "--------------------------end--------------------------");
            return true;
        }

        String value = getValue(key);
        // Missing values, or ones ConfigValueUtils.isBoolean rejects, give false; Boolean.valueOf
        // is true only for "true" in any case.
        if (TextUtils.isEmpty(value) || !ConfigValueUtils.isBoolean(value)) {
            return false;
        }

        return Boolean.valueOf(value);
    }

    public byte[] getBytes(String key) {
        String value = getValue(key);
        // An empty or missing value gives null; otherwise the bytes use the platform default
        // charset.
        return TextUtils.isEmpty(value) ? null : value.getBytes();
    }

    public double getDouble(String key) {
        String value = getValue(key);
        // Missing values, or ones isDecimal rejects, give 0.0.
        if (TextUtils.isEmpty(value) || !ConfigValueUtils.isDecimal(value)) {
            return 0.0;
        }

        return Double.valueOf(value);
    }

    public void fetchRemoteConfig() {
        // Both requests are started here; the callbacks replace the map and items on success.
        RemoteConfigFetcher.fetchKeyValue(new KeyValueFetchCallback(this));
        RemoteConfigFetcher.fetchCondition(new ConditionFetchCallback(this));
    }

    public float getFloat(String key) {
        String value = getValue(key);
        // Missing values, or ones isDecimal rejects, give 0.
        if (TextUtils.isEmpty(value) || !ConfigValueUtils.isDecimal(value)) {
            return 0F;
        }

        return Float.valueOf(value);
    }

    public int getInt(String key) {
        String value = getValue(key);
        // Missing values, or ones isInteger rejects, give 0.
        if (TextUtils.isEmpty(value) || !ConfigValueUtils.isInteger(value)) {
            return 0;
        }

        return Integer.valueOf(value);
    }

    public long getLong(String key) {
        String value = getValue(key);
        // Missing values, or ones isInteger rejects, give 0.
        if (TextUtils.isEmpty(value) || !ConfigValueUtils.isInteger(value)) {
            return 0L;
        }

        return Long.valueOf(value);
    }

    public String getString(String key) {
        // Unlike the numeric getters, a missing key gives null rather than a default.
        return getValue(key);
    }

    public void setAdPlatform(String adPlatform) {
        // Only later evaluations see the new value, since the condition context is rebuilt on each
        // call.
        this.adPlatform = adPlatform;
    }

}
