/*
 * Copies inspection-plan data between a server and the local SQLite store and answers small count
 * and lookup queries over it. getUrlJsonData fetches one JSON object, and saveDataFromJsonToSQLite
 * clears m_kensa_keikaku and m_user and refills them through InsertDataArray.
 * GetLocalTableAndUploadServer sends the m_kensa_keikaku rows, together with the t_check_tanto
 * rows, back to the server. Each withContext method runs on Dispatchers.IO, opens its own DbCom
 * and logs exceptions through LogDbHelper. On failure it returns a fallback value instead of
 * throwing.
 */
package com.galnevex.genbachecker3.privatecom

import android.content.ContentValues
import android.content.Context
import android.database.SQLException

import com.galnevex.genbachecker3.common.DbCom
import com.galnevex.genbachecker3.common.HttpsCom
import com.galnevex.genbachecker3.common.LogDbHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PcomKensa() {
    suspend fun GetLocalTableAndUploadServer(context: Context ,url: String) = withContext(Dispatchers.IO) {
        try {
            val db = DbCom(context)
            val table_id = "m_kensa_keikaku"
            val data = db.DoSelect(sql = "SELECT * FROM ${table_id}")
            val table2_id = "t_check_tanto"
            val ary_check_tanto = db.DoSelect(sql = "SELECT * FROM ${table2_id}")
            // The server is contacted only when m_kensa_keikaku has rows, and the t_check_tanto
            // rows are sent even when that list is empty. An empty plan table returns "NO_DATA"
            // without any network call.
            val return_msg = if (data.isNotEmpty()) {
                HttpsCom().uploadDataToServer(context, url, data, ary_check_tanto, table_id)
            } else "NO_DATA"
            db.close()
            return_msg
        } catch (e: Exception) {
            LogDbHelper.getInstance(context).insertLog("saveDataFromJsonToSQLite error", 0, "", e)
            "ERR_EXCEPTION"
        }
    }
    suspend fun getUrlJsonData(context: Context, url: String) = withContext(Dispatchers.IO) {
        var return_code: Boolean = true
        val table_id = "m_kensa_keikaku"
        try {
            // HttpsComスコープ
            val myAppData = HttpsCom().fetchJsonObjectDataFromServer(context, url, table_id)
            // A null fetch result is logged and reported as false. True comes back only when the
            // save step itself returns true.
            if (myAppData != null) {
                // 取得したデータをSQLiteに保存する処理
                return_code = saveDataFromJsonToSQLite(myAppData, context, table_id)
            } else {
                // データ取得失敗
                LogDbHelper(context).insertLog("getUrlJsonData jsonData IS NULL", 0, "", null)
                return_code = false
            }
        } catch (e: Exception) {
            LogDbHelper(context).insertLog("getUrlJsonData Error2 ", 0, "", e)
            return_code = false
        }
        // 処理完了を通知
        return_code
    }
    /**
     * Each table is emptied before it is filled, so the local rows match the response. m_user is
     * touched only after every m_kensa_keikaku row has been handled. A missing "data" or
     * "results_user" array throws JSONException, which is caught and turned into false.
     */
    suspend fun saveDataFromJsonToSQLite(json: JSONObject, context: Context, table_id: String) = withContext(
        Dispatchers.IO) {
        try {
            val db: DbCom = DbCom(context)
            db.DeleteAllExec(table_id)
            val primaryKeyColumns: MutableList<String> = db.getPrimaryKeyColumns(table_id)
            val data = json.getJSONArray("data")
            InsertDataArray(db,context,data,table_id,primaryKeyColumns)

            val table2_id = "m_user"
            db.DeleteAllExec(table2_id)
            val primaryKeyColumns2: MutableList<String> = db.getPrimaryKeyColumns(table2_id)
            val results_user = json.getJSONArray("results_user")
            InsertDataArray(db,context,results_user,table2_id,primaryKeyColumns2)
            db.close()
            true
        } catch (e: Exception) {
            LogDbHelper.getInstance(context).insertLog("saveDataFromJsonToSQLite error", 0, "", e)
            false
        }
    }

    /**
     * Every value is read with getString, so all columns are stored as text. A WHERE clause built
     * from the primary-key columns checks whether the row already exists. Example: with three
     * objects where the second has the same key as the first, rows one and three are inserted and
     * the second is only logged by its kensatokusei_cd.
     */
    @Throws(JSONException::class)
    suspend fun InsertDataArray(db:DbCom,context:Context,data:JSONArray,table_id:String,primaryKeyColumns: MutableList<String>) {
        // 配列内の各オブジェクトを取得
        for (data_row_cnt in 0 until data.length()) {
            val dataItem = data.getJSONObject(data_row_cnt)

            // データをContentValuesに保存
            val key_values = ContentValues()
            dataItem.keys().forEach { key ->
                val value = dataItem.getString(key)
                key_values.put(key, value)
            }
            // 主キー列をもとにwhere句を動的に生成する
            val where = db.GetAutoWhere(key_values,primaryKeyColumns)
            // 同じキーを持つデータが既に存在しないか確認
            val existingData = db.DoSelect(sql = "SELECT * FROM ${table_id} WHERE ${where}")
            if (existingData.isEmpty()) {
                // A result of 0 or less counts as a failed insert. The exception ends the loop, so
                // later objects in the array are not inserted.
                if (db.InsertExec(table_id, key_values) <= 0L) throw SQLException("InsertExec ${table_id}")
            } else {
                // 既存データがある場合はログを残すのみ
                LogDbHelper.getInstance(context).insertLog("InsertExec ${table_id}", 0, "同じキーのデータが既に存在します: ${key_values.getAsString("kensatokusei_cd")}")
            }
        }
    }

    suspend fun GetKensaKeikakuKensu(context: Context) = withContext(Dispatchers.IO) {
        var return_data = 0
        try {
            val db = DbCom(context)
            val table_id = "m_kensa_keikaku"
            // The row count comes from COUNT(*). On an exception raised before this assignment, 0
            // is returned.
            return_data = db.getRowCount(
                sql = "SELECT COUNT(*) FROM ${table_id}"
            )
            // The rows from this full select are not used.
            db.DoSelect(sql = "SELECT * FROM ${table_id}")
            db.close()
            return_data
        } catch (e: Exception) {
            LogDbHelper.getInstance(context).insertLog("saveDataFromJsonToSQLite error", 0, "", e)
            return_data
        }
    }

    suspend fun GetHinmokuKensatokusei(context: Context, barcode: String?) = withContext(Dispatchers.IO) {
        try {
            val db = DbCom(context)
            val table_id = "m_kensa_keikaku"
            // SQL文字列リテラル用に単一引用符をエスケープ
            val safe_barcode = barcode?.replace("'", "''")
            // Rows come back sorted by kensa_jun, then by gyo_no.
            val return_data: List<Map<String, String>> = db.DoSelect(sql = "SELECT kensatokusei_cd, kensa_jun, hinmoku_cd, gyo_no FROM ${table_id} WHERE hinmoku_cd = '${safe_barcode}' ORDER BY kensa_jun, gyo_no")
            db.close()
            return_data
        } catch (e: Exception) {
            LogDbHelper.getInstance(context).insertLog("saveDataFromJsonToSQLite error", 0, "", e)
            emptyList<Map<String, String>>()
        }
    }

    suspend fun RegistKensaUser(context: Context, user_cd: String) = withContext(Dispatchers.IO) {
        var return_code: Int = 0
        try {
            val db = DbCom(context)
            val table_id = "t_check_tanto"
            // SQL文字列リテラル用に単一引用符をエスケープ
            val safe_user_cd = user_cd.replace("'", "''")
            db.DoSelect(sql = "SELECT user_cd FROM ${table_id} WHERE user_cd = '${safe_user_cd}'")
            // The choice depends on the whole table, not on this user. If any row exists, the
            // UPDATE overwrites user_cd in every row, so the table keeps a single current user.
            // The lookup on the line above is not used.
            val existing_data = db.DoSelect(sql = "SELECT user_cd FROM ${table_id}")
            if (existing_data.isEmpty()) {
                db.DoExec(sql = "INSERT INTO ${table_id} VALUES('${safe_user_cd}')")
            } else {
                db.DoExec(sql = "UPDATE ${table_id} SET user_cd = '${safe_user_cd}' ")
            }
            db.close()
            return_code
        } catch (e: Exception) {
            LogDbHelper.getInstance(context).insertLog("saveDataFromJsonToSQLite error", 0, "", e)
            return_code
        }
    }

    /**
     * Returns (processed, total), where processed counts rows with kensa_jokyo = 1. For example,
     * 10 rows with 4 marked give (4, 10). If the second count fails, the total is still returned
     * with 0 processed, and finally closes the database in every case.
     */
    suspend fun GetShoriKensu(context: Context): Pair<Int, Int> = withContext(Dispatchers.IO) {
        var shori_sumi_kensu = 0
        var all_kensu = 0
        val db = DbCom(context)
        try {
            val table_id = "m_kensa_keikaku"
            all_kensu = db.getRowCount(
                sql = "SELECT COUNT(*) FROM ${table_id}"
            )
            shori_sumi_kensu = db.getRowCount(
                sql = "SELECT COUNT(*) FROM ${table_id} WHERE kensa_jokyo = 1"
            )
            Pair(shori_sumi_kensu, all_kensu)
        } catch (e: Exception) {
            LogDbHelper.getInstance(context).insertLog("saveDataFromJsonToSQLite error", 0, "", e)
            Pair(shori_sumi_kensu, all_kensu)
        } finally {
            db.close()
        }
    }
}
