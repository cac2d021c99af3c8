/*
 * Keeps one shared SQLite connection for account, pending-download, finished-download and
 * notification-message records, opened through ZeusDatabaseHelper. Callers get the single instance
 * from getInstance and must call init with a Context before any other method does work; until
 * then, and again after close, every insert returns false, every query returns null, and updates
 * and deletes do nothing. Each public method reaches the connection through getWritableDatabase,
 * which reopens it if it has been closed. Rows are written from each model's toContentValues and
 * read back by a private parse method that looks columns up by name, and the single-row queries
 * return the row with the newest timestamp.
 */
package com.zeus.core.impl.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zeus.core.impl.common.database.model.AccountInfo2;
import com.zeus.core.impl.common.database.model.DownloadFinishInfo;
import com.zeus.core.impl.common.database.model.NotificationMessageInfo;
import com.zeus.core.impl.common.database.model.PendingDownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZeusDatabase {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static ZeusDatabase instance = null;
    /**
     * Monitor that getInstance holds while it creates the instance.
     */
    private static final Object lock = new Object();

    /**
     * Cached connection, set by init and replaced by getWritableDatabase whenever it is found
     * closed; null before init and after close.
     */
    private SQLiteDatabase database;
    /**
     * Non-null only between init and close, so it also marks whether the object is usable; close
     * resets it so that init can run again.
     */
    private ZeusDatabaseHelper dbHelper;

    /**
     * Checks for null once without the lock and again inside it, so two threads racing on the
     * first call still end up sharing one object.
     */
    public static ZeusDatabase getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZeusDatabase();
                }
            }
        }
        return instance;
    }

    private ZeusDatabase() {
    }

    /**
     * Only the first call with a non-null Context has an effect; later calls are ignored until
     * close clears dbHelper. Opening the writable database here is what makes the helper run
     * onCreate or onUpgrade when the file is new or has an older version.
     */
    public void init(Context context) {
        if (context != null && dbHelper == null) {
            dbHelper = new ZeusDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Returns null until init has run, which every caller checks before using it. A connection
     * closed elsewhere is opened again here, so callers need not track its state.
     */
    private SQLiteDatabase getWritableDatabase() {
        if (dbHelper != null
                && (database == null || !database.isOpen())) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Closes the connection before the helper and nulls both, which sends later calls back to the
     * uninitialised state until init is called again.
     */
    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * Zeus account
     * ---------------------------------------------------------------------------------------------
     */
    public boolean insertAccountInfo(AccountInfo2 info) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so true means
        // one row was written. A null info or an unopened database gives false without touching
        // the table.
        if (info != null) {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (sqLiteDatabase != null) {
                long ret = sqLiteDatabase.insert(
                        "zeus_account_info",
                        null,
                        info.toContentValues()
                );
                return ret != -1;
            }
        }
        return false;
    }

    /**
     * A null or empty accountId returns null without running a query. Any exception from the query
     * or the parse is printed and also yields null. The finally block closes the cursor even when
     * the loop returns early.
     */
    public AccountInfo2 queryAccountInfo(String accountId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        if (sqLiteDatabase != null
                && !TextUtils.isEmpty(accountId)) {
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery(
                        String.format(
                                Locale.ENGLISH,
                                "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC",
                                "zeus_account_info",
                                "account_id",
                                "timestamp"
                        ),
                        new String[] {accountId}
                );
                // The body returns on the first row, so the loop runs at most once; with rows
                // stamped 100 and 200 the DESC ordering makes this the row stamped 200.
                while (cursor.moveToNext()) {
                    return parseAccountInfo(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Reads the cursor's current row, so it relies on the caller having moved the cursor onto a
     * row. is_real_name is stored as an integer, and only the value 1 maps to true; 0 or any other
     * number maps to false.
     */
    private AccountInfo2 parseAccountInfo(Cursor cursor) {
        AccountInfo2 info = new AccountInfo2();
        info.setId(
                cursor.getInt(cursor.getColumnIndex("_id"))
        );
        info.setAccountId(
                cursor.getString(cursor.getColumnIndex("account_id"))
        );
        info.setIsRealName(
                cursor.getInt(cursor.getColumnIndex("is_real_name")) == 1
        );
        info.setRealName(
                cursor.getString(cursor.getColumnIndex("real_name"))
        );
        info.setIdCard(
                cursor.getString(cursor.getColumnIndex("id_card"))
        );
        info.setTimestamp(
                cursor.getLong(cursor.getColumnIndex("timestamp"))
        );
        return info;
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * Zeus download
     * ---------------------------------------------------------------------------------------------
     */
    public boolean insertPendingDownloadInfo(PendingDownloadInfo info) {
        // Same pattern as insertAccountInfo: a row id of -1 from insert, a null info or an
        // unopened database all give false.
        if (info != null) {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (sqLiteDatabase != null) {
                long ret = sqLiteDatabase.insert(
                        "zeus_pending_download_info",
                        null,
                        info.toContentValues()
                );
                return ret != -1;
            }
        }
        return false;
    }

    /**
     * Unlike queryDownloadFinishInfo, the arguments are not checked for emptiness. An empty string
     * is bound as is and matches only rows whose column holds an empty string.
     */
    public PendingDownloadInfo queryPendingDownloadInfo(
            String packageName,
            String downloadUrl
    ) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery(
                        String.format(
                                Locale.ENGLISH,
                                "SELECT * FROM %s WHERE %s = ? AND %s = ? ORDER BY %s DESC",
                                "zeus_pending_download_info",
                                "packageName",
                                "downloadUrl",
                                "timestamp"
                        ),
                        new String[]{packageName, downloadUrl}
                );
                while (cursor.moveToNext()) {
                    return parsePendingDownloadInfo(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Matches on _id alone, so info should carry the id read back by a parse method; all columns
     * from toContentValues overwrite that row. The count of changed rows is ignored, so a missing
     * row passes silently.
     */
    public void updatePendingDownloadInfo(PendingDownloadInfo info) {
        if (info != null) {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.update(
                        "zeus_pending_download_info",
                        info.toContentValues(),
                        "_id = ? ",
                        new String[]{String.valueOf(info.getId())}
                );
            }
        }
    }

    /**
     * A null where clause makes delete remove every row in the pending table; rows in the other
     * tables stay.
     */
    public void clearPendingDownloads() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        if (sqLiteDatabase != null) {
            sqLiteDatabase.delete(
                    "zeus_pending_download_info",
                    null,
                    null
            );
        }
    }
    /**
     * Returns every pending row, newest timestamp first. No rows gives an empty list, while an
     * unopened database or a query error gives null, so callers must handle both. The
     * selection-argument array is empty because the SQL has no placeholders.
     */
    public List<PendingDownloadInfo> queryAllPendingDownloadInfos() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery(
                        String.format(
                                Locale.ENGLISH,
                                "SELECT * FROM %s ORDER BY %s DESC",
                                "zeus_pending_download_info",
                                "timestamp"
                        ),
                        new String[]{}
                );
                // The list is only created once the query has succeeded, so an exception thrown by
                // rawQuery falls through to the null return.
                List<PendingDownloadInfo> ret = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ret.add(
                            parsePendingDownloadInfo(cursor)
                    );
                }
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Column names here must match those created in ZeusDatabaseHelper.createDownloadTables;
     * timestamp is read as a long, and _id is read as an int.
     */
    private PendingDownloadInfo parsePendingDownloadInfo(Cursor cursor) {
        PendingDownloadInfo info = new PendingDownloadInfo();
        info.setId(
                cursor.getInt(cursor.getColumnIndex("_id"))
        );
        info.setAppKey(
                cursor.getString(cursor.getColumnIndex("appKey"))
        );
        info.setAppName(
                cursor.getString(cursor.getColumnIndex("appName"))
        );
        info.setPackageName(
                cursor.getString(cursor.getColumnIndex("packageName"))
        );
        info.setDownloadUrl(
                cursor.getString(cursor.getColumnIndex("downloadUrl"))
        );
        info.setIconUrl(
                cursor.getString(cursor.getColumnIndex("iconUrl"))
        );
        info.setApkMd5(
                cursor.getString(cursor.getColumnIndex("apkMd5"))
        );
        info.setTimestamp(
                cursor.getLong(cursor.getColumnIndex("timestamp"))
        );
        return info;
    }

    /**
     * Returns true only when insert gives a row id other than -1.
     */
    public boolean insertDownloadFinishInfo(DownloadFinishInfo info) {
        if (info != null) {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (sqLiteDatabase != null) {
                long ret = sqLiteDatabase.insert(
                        "zeus_download_finish_info",
                        null,
                        info.toContentValues()
                );
                return ret != -1;
            }
        }
        return false;
    }

    /**
     * Like updatePendingDownloadInfo, it rewrites the row whose _id equals info.getId() and
     * ignores how many rows changed.
     */
    public void updateDownloadFinishInfo(DownloadFinishInfo info) {
        if (info != null) {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.update(
                        "zeus_download_finish_info",
                        info.toContentValues(),
                        "_id = ? ",
                        new String[]{String.valueOf(info.getId())}
                );
            }
        }
    }

    /**
     * Both arguments must be non-empty, otherwise null is returned without a query. When several
     * rows match, only the one with the newest timestamp is parsed.
     */
    public DownloadFinishInfo queryDownloadFinishInfo(
            String packageName,
            String downloadUrl
    ) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        if (sqLiteDatabase != null
                && !TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(downloadUrl)) {
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery(
                        String.format(
                                Locale.ENGLISH,
                                "SELECT * FROM %s WHERE %s = ? AND %s = ? ORDER BY %s DESC",
                                "zeus_download_finish_info",
                                "packageName",
                                "downloadUrl",
                                "timestamp"
                        ),
                        new String[]{packageName, downloadUrl}
                );
                while (cursor.moveToNext()) {
                    return parseDownloadFinishInfo(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * fileSize and timestamp are read as longs so that values above the int range survive, while
     * notificationId is read as an int.
     */
    private DownloadFinishInfo parseDownloadFinishInfo(Cursor cursor) {
        DownloadFinishInfo info = new DownloadFinishInfo();
        info.setId(
                cursor.getInt(cursor.getColumnIndex("_id"))
        );
        info.setAppName(
                cursor.getString(cursor.getColumnIndex("appName"))
        );
        info.setPackageName(
                cursor.getString(cursor.getColumnIndex("packageName"))
        );
        info.setDownloadUrl(
                cursor.getString(cursor.getColumnIndex("downloadUrl"))
        );
        info.setIconUrl(
                cursor.getString(cursor.getColumnIndex("iconUrl"))
        );
        info.setNotificationId(
                cursor.getInt(cursor.getColumnIndex("notificationId"))
        );
        info.setFilePath(
                cursor.getString(cursor.getColumnIndex("filePath"))
        );
        info.setFileSize(
                cursor.getLong(cursor.getColumnIndex("fileSize"))
        );
        info.setTimestamp(
                cursor.getLong(cursor.getColumnIndex("timestamp"))
        );
        return info;
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * Zeus notification message
     * ---------------------------------------------------------------------------------------------
     */
    public boolean insertNotificationMessageInfo(NotificationMessageInfo info) {
        // Returns true only when insert gives a row id other than -1.
        if (info != null) {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (sqLiteDatabase != null) {
                long ret = sqLiteDatabase.insert(
                        "zeus_notification_message_info",
                        null,
                        info.toContentValues()
                );
                return ret != -1;
            }
        }
        return false;
    }

    /**
     * Overwrites the row whose _id equals info.getId() with every value from toContentValues.
     */
    public void updateNotificationMessageInfo(NotificationMessageInfo info) {
        if (info != null) {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.update(
                        "zeus_notification_message_info",
                        info.toContentValues(),
                        "_id = ? ",
                        new String[]{String.valueOf(info.getId())}
                );
            }
        }
    }

    /**
     * The int is bound as text, for example 5 becomes "5". Because messageId has INTEGER affinity,
     * SQLite converts the bound text to a number before comparing, so it still matches the stored
     * 5.
     */
    public NotificationMessageInfo queryNotificationMessageInfo(int messageId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery(
                        String.format(
                                Locale.ENGLISH,
                                "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC",
                                "zeus_notification_message_info",
                                "messageId",
                                "timestamp"
                        ),
                        new String[]{messageId + ""}
                );
                while (cursor.moveToNext()) {
                    return parseNotificationMessageInfo(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * messageShowTime and timestamp are read as longs, while messageId, messageType and
     * messageShowCount are read as ints, matching the INTEGER columns in
     * createNotificationMessageTable.
     */
    private NotificationMessageInfo parseNotificationMessageInfo(Cursor cursor) {
        NotificationMessageInfo info = new NotificationMessageInfo();
        info.setId(
                cursor.getInt(cursor.getColumnIndex("_id"))
        );
        info.setMessageId(
                cursor.getInt(cursor.getColumnIndex("messageId"))
        );
        info.setMessageType(
                cursor.getInt(cursor.getColumnIndex("messageType"))
        );
        info.setMessageShowTime(
                cursor.getLong(cursor.getColumnIndex("messageShowTime"))
        );
        info.setMessageShowCount(
                cursor.getInt(cursor.getColumnIndex("messageShowCount"))
        );
        info.setTimestamp(
                cursor.getLong(cursor.getColumnIndex("timestamp"))
        );
        return info;
    }

}
