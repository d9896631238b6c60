/*
 * Records caught errors as rows of a separate SQLite database and shares one helper per
 * application context. insertLog stamps each row with the local time and the throwable's stack
 * trace text. Its own failures go only to logcat, so it never throws into the caller's catch
 * block.
 */
package com.galnevex.genbachecker3.common

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps the errors that the app catches in a table of its own (t_log) in a database apart from the
 * inspection data. Each insert opens the database and closes it again, like DbCom.
 */
class LogDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * getInstance compares this application context to decide whether the cached helper can be
     * reused. It also keeps the helper from holding the caller's own context.
     */
    private val appContext: Context = context.applicationContext

    companion object {
        private const val DATABASE_NAME = "genba_checker_log.db"
        private const val DATABASE_VERSION = 1

        @Volatile
        private var instance: LogDbHelper? = null

        // アプリケーションごとに1つのインスタンスを返す
        fun getInstance(context: Context): LogDbHelper = synchronized(this) {
            // A cached helper built for a different application context is replaced. Otherwise
            // every caller gets the same object, so @Synchronized insertLog serialises all writes.
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: LogDbHelper(context).also { instance = it }
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Runs once, when the database file is first created. The NOT NULL defaults of '' and 0
        // keep every column filled.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_log (\n" +
                "  log_time TEXT NOT NULL DEFAULT '',\n" +    // 日時
                "  message TEXT NOT NULL DEFAULT '',\n" +     // メッセージ
                "  level INTEGER NOT NULL DEFAULT 0,\n" +     // レベル
                "  detail TEXT NOT NULL DEFAULT '',\n" +      // 詳細
                "  exception TEXT NOT NULL DEFAULT ''\n" +    // 例外
                ")")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    // ログを1件登録する
    @Synchronized
    fun insertLog(message: String, level: Int, detail: String, throwable: Throwable? = null) {
        try {
            // Opening for writing creates the file and calls onCreate on first use.
            val db_write = writableDatabase
            try {
                // Arguments are bound by position, so quotes in a message cannot break the
                // statement. With a null throwable, Log.getStackTraceString gives an empty string.
                db_write.execSQL(
                    "INSERT INTO t_log (log_time, message, level, detail, exception) VALUES (?, ?, ?, ?, ?)",
                    arrayOf<Any>(
                        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date()),
                        message, level, detail, Log.getStackTraceString(throwable)
                    )
                )
            } finally {
                // DBをクローズ
                db_write.close()
            }
        } catch (e: Exception) {
            // Only logcat is used here; a log written back into t_log could fail again the same
            // way.
            Log.e("LogDbHelper", "Error insert log", e)
        }
    }
}
