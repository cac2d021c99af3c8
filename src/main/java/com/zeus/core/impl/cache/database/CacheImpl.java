/*
 * Implements CacheService as a string key-value store over CacheDao, with a plain set of methods
 * for default_config and a matching secure set for encryption_config. init must run first; before
 * that, and after destroy, getters return null and other calls do nothing. Saving looks up the
 * newest row for the key, then updates it in place or inserts a new row. Removing deletes only
 * that newest row. Values are stored exactly as passed, including for the secure table.
 */
package com.zeus.core.impl.cache.database;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.cache.CacheService;
import com.zeus.core.impl.cache.database.entity.ConfigEntry;
import com.zeus.core.impl.cache.database.entity.SecureConfigEntry;

public class CacheImpl implements CacheService {

    /**
     * Null until init and again after destroy; every method checks it.
     */
    private CacheDao cacheDao;

    @Override
    public void removeConfig(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (cacheDao == null) {
            return;
        }
        ConfigEntry configEntry = cacheDao.findConfig(key);
        if (configEntry == null) {
            return;
        }
        // If duplicate rows existed for the key, an older value becomes visible to getConfig after
        // this.
        cacheDao.deleteConfig(configEntry);
    }

    @Override
    public void saveConfig(String key, String value) {
        // An empty value is ignored rather than stored, so saveConfig(key, "") keeps the old
        // value; removeConfig clears a key.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (cacheDao == null) {
            return;
        }
        ConfigEntry oldEntry = cacheDao.findConfig(key);
        if (oldEntry != null) {
            oldEntry.setValue(value);
            // Refreshing the timestamp keeps this row the newest, so findConfig keeps returning
            // it.
            oldEntry.setTimestamp(System.currentTimeMillis());
            cacheDao.updateConfig(oldEntry);
        } else {
            ConfigEntry newConfigEntry = new ConfigEntry();
            newConfigEntry.setName(key);
            newConfigEntry.setValue(value);
            newConfigEntry.setTimestamp(System.currentTimeMillis());
            // The insert result is ignored, so a failed write is silent.
            cacheDao.insertConfig(newConfigEntry);
        }
    }

    @Override
    public void removeSecureConfig(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (cacheDao == null) {
            return;
        }
        SecureConfigEntry secureConfigEntry = cacheDao.findSecureConfig(key);
        if (secureConfigEntry == null) {
            return;
        }
        cacheDao.deleteSecureConfig(secureConfigEntry);
    }

    @Override
    public void saveSecureConfig(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (cacheDao == null) {
            return;
        }
        // Same update-or-insert flow as saveConfig, on the secure table.
        SecureConfigEntry oldEntry = cacheDao.findSecureConfig(key);
        if (oldEntry != null) {
            oldEntry.setValue(value);
            oldEntry.setTimestamp(System.currentTimeMillis());
            cacheDao.updateSecureConfig(oldEntry);
        } else {
            SecureConfigEntry newSecureConfigEntry = new SecureConfigEntry();
            newSecureConfigEntry.setName(key);
            newSecureConfigEntry.setValue(value);
            newSecureConfigEntry.setTimestamp(System.currentTimeMillis());
            cacheDao.insertSecureConfigRow(newSecureConfigEntry);
        }
    }

    @Override
    public String getSecureConfig(String key) {
        // Returns null for an empty key, before init, when no row exists, or when CacheDao
        // swallowed a query error.
        if (!TextUtils.isEmpty(key)) {
            if (cacheDao != null) {
                SecureConfigEntry entry = cacheDao.findSecureConfig(key);
                if (entry != null) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public String getConfig(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (cacheDao != null) {
                ConfigEntry entry = cacheDao.findConfig(key);
                if (entry != null) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        if (cacheDao != null) {
            // Closing and dropping the DAO lets a later init build a fresh one.
            cacheDao.close();
            cacheDao = null;
        }
    }

    @Override
    public void init(Context context) {
        // Repeated calls are ignored. With a null context the DAO is created but never opened, so
        // later calls do nothing until destroy and init run again.
        if (cacheDao == null) {
            cacheDao = new CacheDao();
            cacheDao.open(context);
        }
    }
}
