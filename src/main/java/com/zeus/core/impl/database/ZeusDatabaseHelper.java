/*
 * Defines the schema of the zeus_core_common.db file at version 3 and turns on write-ahead logging
 * whenever it is opened. onCreate builds all four tables in a new file. When the file's stored
 * version is lower than 3, onUpgrade runs instead and creates only the download and
 * notification-message tables; CREATE TABLE IF NOT EXISTS leaves tables that already exist, and
 * their rows, untouched. The column names here must match the names that ZeusDatabase's parse
 * methods look up.
 */
package com.zeus.core.impl.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class ZeusDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Fixes the file name and schema version; raising the 3 makes the next open of an existing
     * file call onUpgrade.
     */
    public ZeusDatabaseHelper(Context context) {
        this(context, "zeus_core_common.db", null, 3);
    }

    public ZeusDatabaseHelper(
            final Context context,
            final String name,
            final SQLiteDatabase.CursorFactory factory,
            final int version
    ) {
        this(context, name, factory, version, null);
    }

    /**
     * A null handler makes SQLiteOpenHelper fall back to the platform's default error handling.
     */
    public ZeusDatabaseHelper(
            final Context context,
            final String name,
            final SQLiteDatabase.CursorFactory factory,
            final int version,
            final DatabaseErrorHandler handler
    ) {
        super(context, name, factory, version, handler);
    }

    /**
     * is_real_name holds 0 or 1, and timestamp is the column ZeusDatabase sorts on.
     */
    private void createAccountInfoTable(
            SQLiteDatabase sqLiteDatabase
    ) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("CREATE TABLE IF NOT EXISTS zeus_account_info( ");
        sqlBuilder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sqlBuilder.append("account_id VARCHAR, ");
        sqlBuilder.append("is_real_name INTEGER, ");
        sqlBuilder.append("real_name VARCHAR, ");
        sqlBuilder.append("id_card VARCHAR, ");
        sqlBuilder.append("timestamp INTEGER ");
        sqlBuilder.append(")");
        sqLiteDatabase.execSQL(sqlBuilder.toString());
    }

    /**
     * Creates the pending and finished download tables, which share packageName and downloadUrl as
     * the lookup pair used by ZeusDatabase.
     */
    private void createDownloadTables(
            SQLiteDatabase sqLiteDatabase
    ) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS zeus_pending_download_info( ");
        builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        builder.append("appKey VARCHAR, ");
        builder.append("appName VARCHAR, ");
        builder.append("packageName VARCHAR, ");
        builder.append("downloadUrl VARCHAR, ");
        builder.append("iconUrl VARCHAR, ");
        builder.append("apkMd5 VARCHAR, ");
        builder.append("timestamp INTEGER ");
        builder.append(")");
        sqLiteDatabase.execSQL(builder.toString());

        // A fresh builder is needed here; appending to the old one would put both CREATE
        // statements into one execSQL call.
        builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS zeus_download_finish_info( ");
        builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        builder.append("appName VARCHAR, ");
        builder.append("packageName VARCHAR, ");
        builder.append("downloadUrl VARCHAR, ");
        builder.append("iconUrl VARCHAR, ");
        builder.append("notificationId INTEGER, ");
        builder.append("filePath VARCHAR, ");
        builder.append("fileSize INTEGER, ");
        builder.append("timestamp INTEGER ");
        builder.append(")");
        sqLiteDatabase.execSQL(builder.toString());
    }

    private void createNotificationMessageTable(
            SQLiteDatabase sqLiteDatabase
    ) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS zeus_notification_message_info( ");
        builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        builder.append("messageId INTEGER, ");
        builder.append("messageType INTEGER, ");
        builder.append("messageShowTime INTEGER, ");
        builder.append("messageShowCount INTEGER, ");
        builder.append("timestamp INTEGER ");
        builder.append(")");
        sqLiteDatabase.execSQL(builder.toString());
    }

    /**
     * Runs only when the file does not exist yet, and creates every table the data class reads
     * from.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createAccountInfoTable(sqLiteDatabase);
        createDownloadTables(sqLiteDatabase);
        createNotificationMessageTable(sqLiteDatabase);
    }

    /**
     * From Jelly Bean on, the helper flag is set as well, so later opens also use write-ahead
     * logging. Honeycomb up to Jelly Bean only switch the open connection, and older versions skip
     * logging entirely.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
            db.enableWriteAheadLogging();
        } else if (sdkInt >= Build.VERSION_CODES.HONEYCOMB) {
            db.enableWriteAheadLogging();
        }
    }

    /**
     * Ignores both version numbers and leaves the account table as it is; IF NOT EXISTS makes
     * repeating this on an already-current file harmless.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createDownloadTables(db);
        createNotificationMessageTable(db);
    }

}
