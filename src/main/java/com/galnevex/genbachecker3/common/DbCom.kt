/*
 * Wraps the genba_checker.db SQLite file through SQLiteOpenHelper and creates the three tables
 * m_kensa_keikaku, m_user and t_check_tanto when the file is first made. Each helper opens a
 * readable or writable handle, runs its SQL and closes the handle before returning. Failures are
 * logged and swallowed, and callers get a default such as an empty list or 0 instead of an
 * exception. DoSelect turns every row into a map of column name to string, and
 * getPrimaryKeyColumns with GetAutoWhere turn a table's key columns into a WHERE clause text.
 */
package com.galnevex.genbachecker3.common

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

class DbCom(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    // データベースの定義
    companion object {
        private const val DATABASE_NAME = "genba_checker.db"
        private const val DATABASE_VERSION = 4
    }

    /**
     * Returns the constant that is also passed to the SQLiteOpenHelper constructor.
     */
    fun getDatabaseVersion(): Int {
        return DATABASE_VERSION
    }

    // データベースが作成されるときの処理
    override fun onCreate(db: SQLiteDatabase) {
        // テーブル定義
        CreateTables(db)
    }

    // データベースのアップグレードが必要な場合の処理
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    // 全てのテーブルをドロップする
    fun DropTableData() {
        val db_write = writableDatabase
        try {
            // Statements run in order, so an exception on one skips the drops after it.
            db_write.execSQL("DROP TABLE IF EXISTS m_kensa_keikaku")
            db_write.execSQL("DROP TABLE IF EXISTS m_user")
            db_write.execSQL("DROP TABLE IF EXISTS t_check_tanto")
        } catch (e: Exception) {
            Log.e("DropTableData", "Error drop table", e)
        } finally {
            // DBをクローズ
            db_write.close()
        }
    }

    // 全てのデータを削除する
    fun ClearTableData() {
        val db_write = writableDatabase
        try {
            // A failing DELETE stops the sequence, and the later tables keep their rows.
            db_write.execSQL("DELETE FROM m_kensa_keikaku")
            db_write.execSQL("DELETE FROM m_user")
            db_write.execSQL("DELETE FROM t_check_tanto")
        } catch (e: Exception) {
            Log.e("ClearTableData", "Error clear table", e)
        } finally {
            // DBをクローズ
            db_write.close()
        }
    }

    //テーブルを作成する
    fun CreateTables(db: SQLiteDatabase? = null) {
        // The handle given by onCreate belongs to the helper, so only a handle opened here is
        // closed in the finally block.
        val db_write = db ?: writableDatabase
        try {
            // IF NOT EXISTS lets repeat calls leave existing tables and rows untouched. After
            // DropTableData it recreates them empty.
            db_write.execSQL("CREATE TABLE IF NOT EXISTS m_kensa_keikaku (\n" +
                    "  hinmoku_cd TEXT NOT NULL DEFAULT '',\n" +             // 品目コード
                    "  gyo_no INTEGER NOT NULL,\n" +                         // 行No
                    "  sagyoku_cd TEXT NOT NULL DEFAULT '',\n" +             // 作業区コード
                    "  sagyoku_name TEXT NOT NULL DEFAULT '',\n" +           // 作業区名
                    "  kensatokusei_cd TEXT NOT NULL DEFAULT '',\n" +        // 品質検査特性コード
                    "  kensatokusei_name TEXT NOT NULL DEFAULT '',\n" +      // 品質検査特性名
                    "  hinsitu_kensa_tokusei TEXT NOT NULL DEFAULT '',\n" +  // 品質検査特性
                    "  hantei_kagen REAL,\n" +                               // 判定下限
                    "  hantei_jogen REAL,\n" +                               // 判定上限
                    "  hinsitu_kensa_hoho TEXT NOT NULL DEFAULT '',\n" +     // 品質検査方法
                    "  nukitori_hosiki TEXT NOT NULL DEFAULT '',\n" +        // 抜取方式
                    "  kensa_jun INTEGER NOT NULL,\n" +                      // 検査順
                    "  teiryo_kekka REAL,\n" +                               // 定量結果
                    "  teisei_kekka INTEGER,\n" +                            // 定性結果
                    "  kensa_kekka INTEGER DEFAULT 1,\n" +                   // 判定結果
                    "  kensa_jokyo INTEGER DEFAULT 0,\n" +                   // 検査状況
                    "  PRIMARY KEY (hinmoku_cd, gyo_no)\n" +
                    ")")

            db_write.execSQL("CREATE TABLE IF NOT EXISTS m_user (\n" +
                    "  user_cd TEXT NOT NULL DEFAULT '',\n" +
                    "  user_name TEXT NOT NULL DEFAULT '',\n" +
                    "  PRIMARY KEY (user_cd)\n" +
                    ")")

            db_write.execSQL("CREATE TABLE IF NOT EXISTS t_check_tanto (\n" +
                    "  user_cd TEXT NOT NULL DEFAULT '',\n" +             // ユーザーコード
                    "  PRIMARY KEY (user_cd)\n" +
                    ")")
        } catch (e: Exception) {
            Log.e("CreateTables", "Error creating table", e)
        } finally {
            // DBをクローズ
            if (db == null) db_write.close()
        }
    }

    // SQLを実行し、結果を行ごとのMapのリストで返す
    fun DoSelect(sql: String): List<Map<String, String>> {
        // Every column is read with getString, so numeric values come back as text. A row map is
        // keyed by column name, so if two selected columns share a name, the later one overwrites
        // the earlier.
        val db_read: SQLiteDatabase = readableDatabase
        var cursor: Cursor? = null
        val data: MutableList<Map<String, String>> = ArrayList()

        try {
            cursor = db_read.rawQuery(sql, null)
            // カーソルを先頭に移動
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val rowData: MutableMap<String, String> = mutableMapOf()
                val columnCount = cursor.columnCount

                // 各カラムの値を取得してMapに追加する
                for (i in 0 until columnCount) {
                    val columnName = cursor.getColumnName(i)
                    val columnValue = SysCom.Moji(cursor.getString(i))
                    rowData[columnName] = columnValue
                }

                data.add(rowData)
                cursor.moveToNext()
            }
        } catch (e: Exception) {
            Log.e("DoSelect", "Error select", e)
            // An error also yields an empty list, so callers cannot tell a failed query from one
            // with no rows.
            return listOf()
        } finally {
            // Cursorをクローズ
            cursor?.close()
            db_read.close()
        }

        return data
    }

    //指定したSQLの行数を取得する
    fun getRowCount(sql: String): Int {
        // The query's first column of its first row is taken as the count. For example, SELECT
        // COUNT(*) FROM m_user over three users gives 3, and an empty result gives 0.
        val db_read = readableDatabase
        var rowCount = 0

        try {
            val cursor = db_read.rawQuery(sql, null)

            try {
                if (cursor.moveToFirst()) {
                    rowCount = cursor.getInt(0)
                }
            } finally {
                cursor?.close()
            }
        } catch (e: Exception) {
            Log.e("getRowCount", "Error select", e)
            return 0
        } finally {
            db_read.close()
        }

        return rowCount
    }

    /**
     * Returns the row id from insert, or -1 when SQLite rejects the row. Empty ContentValues makes
     * keys[0] throw, which is caught and gives 0L.
     */
    fun InsertExec(table_id: String, key_values: ContentValues) : Long {
        val db_write = this.writableDatabase

        return try {
            // レコードを挿入するクエリを作成
            val keys = key_values.keySet().toTypedArray();
            // The first key is passed as the null-column hack column.
            db_write.insert(table_id, keys[0], key_values)
        }catch (e: Exception) {
            Log.e("InsertExec", "Error insert", e)
            0L
        }finally {
            db_write.close()
        }
    }

    // 指定したSQLを実行する
    fun DoExec(sql: String) {
        val db = this.writableDatabase
        try {
            // execSQL runs one statement, and errors are only logged.
            db.execSQL(sql)
        } catch (e: Exception) {
            Log.e("DoExec", "Error DoExec", e)
        } finally {
            db.close()
        }
    }

    // 指定したテーブルのデータを削除する
    fun DeleteAllExec(table_id: String) {
        val db = this.writableDatabase
        try {
            // A null where clause deletes every row of the table.
            db.delete(table_id, null, null)
        } catch (e: Exception) {
            Log.e("DeleteAllExec", "Error DeleteAllExec", e)
        } finally {
            db.close()
        }
    }

    fun getPrimaryKeyColumns(table_id: String): MutableList<String> {
        var db_write = this.writableDatabase
        val primaryKeyColumns = mutableListOf<String>()
        val query = "PRAGMA table_info($table_id)"
        val cursor = db_write.rawQuery(query, null)

        cursor?.let {
            if (it.moveToFirst()) {
                val columnNameIndex = it.getColumnIndex("name")
                val isPrimaryKeyIndex = it.getColumnIndex("pk")

                while (!it.isAfterLast) {
                    val columnName = it.getString(columnNameIndex)
                    val isPrimaryKey = it.getInt(isPrimaryKeyIndex) > 0

                    if (isPrimaryKey) {
                        primaryKeyColumns.add(columnName)
                    }

                    it.moveToNext()
                }
            }
        }

        cursor?.close()
        db_write?.close()

        return primaryKeyColumns
    }

    //プライマリーキーからwhere句を生成する
    fun GetAutoWhere(keyValues: ContentValues, primaryKeyColumns: List<String>): String {
        // キー値が含まれたWHERE句を作成
        val whereClause = StringBuilder()
        // Builds one "column = 'value'" term per key, joined by AND. For example, hinmoku_cd A'1
        // and gyo_no 2 give hinmoku_cd = 'A''1' AND gyo_no = '2'. An empty key list gives an empty
        // string.
        primaryKeyColumns.forEachIndexed { index, columnName ->
            // 値中のシングルクォートはエスケープする
            val value = keyValues.getAsString(columnName)?.replace("'", "''")
            whereClause.append("$columnName = '$value'")
            if (index < primaryKeyColumns.size - 1) {
                whereClause.append(" AND ")
            }
        }
        return whereClause.toString()
    }

}
