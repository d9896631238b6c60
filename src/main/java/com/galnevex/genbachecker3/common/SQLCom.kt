/*
 * Reads the direct children of a form layout that implement CustomViewInterface, either checking
 * required inputs or turning their values into FieldJoho records and then into a SELECT or UPDATE
 * statement. GetSQLFromDisplay maps each view's resource entry name to a column through
 * getResourceFieldId. It classifies the value through getSujiMojiFromCheckType and marks a record
 * as a key by setting primary_key to "1". GetSelect2SQL and GetUpdateSQL build the column or SET
 * list from the records, and a WHERE clause from keyed records only, through getWhereInputGaibu,
 * getWhereOnlySQL and getWhereSql. Values are written into the SQL text as literals, with single
 * quotes doubled; the class keeps no state between calls.
 */
package com.galnevex.genbachecker3.common

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.galnevex.genbachecker3.customView.CustomCheckBox
import com.galnevex.genbachecker3.customView.CustomEditText
import com.galnevex.genbachecker3.customView.CustomRadioGroup
import com.galnevex.genbachecker3.customView.CustomTextView
import com.galnevex.genbachecker3.customView.CustomViewInterface

class SQLCom {
    // 画面上の必須入力チェック
    public fun ChkHissuDisplay(rootView: ViewGroup): Boolean {
        // Starts true and only ever flips to false, so the loop keeps going after a failure; every
        // failing view calls requestFocus, and the last failing one in child order ends up
        // focused.
        var bln_kekka = true

        // RootViewの子ビューを順に処理
        val childCount = rootView.childCount
        // Only direct children are scanned; views inside nested layouts are not checked.
        for (i in 0 until childCount) {
            val view = rootView.getChildAt(i)

            val id = view.id
            // Views with no id, or that don't implement CustomViewInterface, are skipped.
            if (id != View.NO_ID && view is CustomViewInterface) {
                val fieldType = view.customFieldType
                when (fieldType) {
                    CustomViewInterface.EnumFiledType.CustomEditText -> {
                        val textView = (view as CustomEditText)

                        // 必須入力で未入力の場合はエラー
                        if (textView.visibility == View.VISIBLE) {
                            // Only visible fields reach here; a required flag of exactly "1" makes
                            // an empty text a failure, with no trimming, so a field holding only
                            // spaces passes.
                            if ("1" == textView.getCustomHissu()) {
                                if ("" == textView.text.toString()) {
                                    textView.requestFocus()
                                    bln_kekka = false
                                }
                            }
                        }

                    }

                    CustomViewInterface.EnumFiledType.CustomRadioGroup -> {
                        // 必須入力で未選択の場合はエラー
                        val custom_radiogroup = (view as CustomRadioGroup)

                        //  isVisibleの判定
                        if (custom_radiogroup.visibility == View.VISIBLE) {
                            if ("1" == custom_radiogroup.getCustomHissu()) {
                                // RadioMoji turns a null tag, an empty tag or the text "null" into
                                // "", so any of these counts as no selection.
                                val radio_kekka = SysCom.RadioMoji(custom_radiogroup.getSelectedRadioButtonTag())
                                if ("" == radio_kekka) {
                                    custom_radiogroup.requestFocus()
                                    bln_kekka = false
                                }
                            }
                        }
                    }


                    // A visible checkbox marked required fails while it is unticked.
                    CustomViewInterface.EnumFiledType.CustomCheckBox -> {
                        val custom_checkbox = (view as CustomCheckBox)

                        //  isVisibleの判定
                        if (custom_checkbox.visibility == View.VISIBLE) {
                            // 必須入力CheckBox
                            if ("1" == custom_checkbox.getCustomHissu() && !custom_checkbox.isChecked) {
                                custom_checkbox.requestFocus()
                                bln_kekka = false
                            }
                        }

                    }
                    else -> {}

                }
            }
        }
        // Returns true only if no visible required field failed; an empty layout gives true.
        return bln_kekka
    }

    /**
     * 画面からデータを取得し、指定されたテーブルに対するSQLを生成する
     *
     * @param context コンテキスト
     * @param rootView ルートビュー
     * @param tableId SQL生成時のテーブルID
     * @param sqlMode SQLのモード（"1":SELECT または "2":UPDATE）
     * @return 生成されたSQLクエリの文字列
     */
    public fun GetSQLFromDisplay(context: Context, rootView: ViewGroup, tableId: String, sqlMode: String): String {
        // Holds one record per mapped control in child order, which is also the column and
        // condition order of the generated SQL.
        val aryInputData = ArrayList<FieldJoho>()
        var blnWhereField: Boolean
        // Only the mode strings "1" and "2" produce SQL; any other mode still gathers records but
        // returns an empty string.
        val SQL_SELECT: String = "1"
        val SQL_UPDATE: String = "2"

        // RootViewの子ビューを順に処理
        val childCount = rootView.childCount
        for (i in 0 until childCount) {
            val view = rootView.getChildAt(i)

            val id = view.id
            if (id != View.NO_ID && view is CustomViewInterface) {
                val fieldType = view.customFieldType
                blnWhereField = view.isCustomWhereField
                // Only views whose names carry a txt_, rdo_ or chk_ prefix map to a column; others
                // yield "" and are left out of the SQL.
                val resource_fieldname = getResourceFieldId(context, id)
                if ("" != resource_fieldname) {
                    // フィールドIDが取得できた場合のみ追加
                    var primary_key: String? = ""
                    // 各種コントロールからの取得値を格納
                    var field: String
                    var value: String
                    var checkType: String?
                    var mojitype: String

                    when (fieldType) {
                        CustomViewInterface.EnumFiledType.CustomTextView -> {
                            val textView = view as CustomTextView
                            field = resource_fieldname
                            value = textView.text.toString()
                            checkType = textView.getCustomCheckType()
                            mojitype = getSujiMojiFromCheckType(checkType)

                            // SELECTモードの場合は検索フィールドのみ対象
                            if (sqlMode == SQL_SELECT) {
                                // 検索フィールドのみ対象とする
                                if (blnWhereField == true) {
                                    // In SELECT mode a where field becomes a key so it lands in
                                    // the WHERE clause; every field, keyed or not, is still added
                                    // and so appears in the select list.
                                    primary_key = "1"
                                }
                            } else if (sqlMode == SQL_UPDATE) {
                                // In UPDATE mode the view's own primary-key flag decides whether
                                // the field goes to WHERE ("1") or to SET.
                                primary_key = textView.getCustomPrimaryKey()
                            }

                            if (sqlMode == SQL_UPDATE) {
                                // For a text view in UPDATE mode only key fields are recorded, so
                                // it can become a WHERE condition but never a SET assignment.
                                if ("1" == primary_key) {
                                    aryInputData.add(FieldJoho(field, value, primary_key, mojitype, ""))
                                } else if ("torokujogai" == checkType) {
                                    // toroku時抜き
                                }
                            } else {
                                aryInputData.add(FieldJoho(field, value, primary_key, mojitype, ""))
                            }

                        }

                        CustomViewInterface.EnumFiledType.CustomEditText -> {
                            val textView = view as CustomEditText
                            field = resource_fieldname
                            value = textView.text.toString()
                            checkType = textView.getCustomCheckType()
                            mojitype = getSujiMojiFromCheckType(checkType)

                            // SELECTモードの場合は検索フィールドのみ対象
                            if (sqlMode == SQL_SELECT) {
                                // 検索フィールドのみ対象とする
                                if (blnWhereField == true) {
                                    primary_key = "1"
                                }
                            } else if (sqlMode == SQL_UPDATE) {
                                primary_key = textView.getCustomPrimaryKey()
                            }

                            if (sqlMode == SQL_UPDATE) {
                                aryInputData.add(FieldJoho(field, value, primary_key, mojitype, ""))
                            } else {
                                aryInputData.add(FieldJoho(field, value, primary_key, mojitype, ""))
                            }

                        }

                        CustomViewInterface.EnumFiledType.CustomRadioGroup -> {
                            // CustomRadioGroupの値を取得してaryInputDataに追加
                            val custom_radiogroup = (view as CustomRadioGroup)
                            field = resource_fieldname
                            // The selected button's tag is stored as the value without the
                            // RadioMoji mapping.
                            value = custom_radiogroup.getSelectedRadioButtonTag()
                            checkType = custom_radiogroup.getCustomCheckType()
                            mojitype = getSujiMojiFromCheckType(checkType)

                            // SELECTモードの場合は検索フィールドのみ対象
                            if (sqlMode == SQL_SELECT) {
                                // 検索フィールドのみ対象とする
                                if (blnWhereField == true) {
                                    primary_key = "1"
                                }
                            } else if (sqlMode == SQL_UPDATE) {
                                primary_key = custom_radiogroup.getCustomPrimaryKey()
                            }

                            aryInputData.add(FieldJoho(field, value, primary_key, mojitype, ""))

                        }

                        CustomViewInterface.EnumFiledType.CustomCheckBox -> {
                            // CustomCheckBoxの値を取得してaryInputDataに追加
                            val custom_checkbox = (view as CustomCheckBox)
                            field = resource_fieldname
                            // A checkbox is stored as "1" when ticked and "0" otherwise, so it
                            // never yields an empty value.
                            value = if (custom_checkbox.isChecked) {
                                "1"
                            } else {
                                "0"
                            }
                            checkType = custom_checkbox.getCustomCheckType()
                            mojitype = getSujiMojiFromCheckType(checkType)

                            // SELECTモードの場合は検索フィールドのみ対象
                            if (sqlMode == SQL_SELECT) {
                                // 検索フィールドのみ対象とする
                                if (blnWhereField == true) {
                                    primary_key = "1"
                                }
                            } else if (sqlMode == SQL_UPDATE) {
                                primary_key = custom_checkbox.getCustomPrimaryKey()
                            }

                            aryInputData.add(FieldJoho(field, value, primary_key, mojitype, ""))

                        }
                        else -> {}

                    }
                }
            }
        }

        // SQLクエリの生成
        var sql = ""
        // Both builders run with joken_mode left at "update", so the WHERE clause is always built
        // from the keyed records.
        if (sqlMode == SQL_SELECT) {
            sql = GetSelect2SQL(tableId, aryInputData)
        } else if (sqlMode == SQL_UPDATE) {
            sql = GetUpdateSQL(tableId, aryInputData)
        }

        // SQLクエリを返す
        return sql

    }

    // 数値として解釈できる値はそのまま、それ以外は引用符で囲んだ文字列リテラルにする
    private fun toNumberOrQuotedLiteral(value: String): String {
        // Accepts an optional sign with digits and an optional fraction, or a leading-dot
        // fraction: "12", "-3.", ".5" and "+1.25" pass, while "1e3", "1,000" and "" do not.
        val numberPattern = Regex("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)")
        // The match is on the trimmed text but the untrimmed value is returned, so " 7" comes back
        // as " 7"; anything else is wrapped in single quotes with inner quotes doubled, e.g.
        // O'Neil becomes 'O''Neil'.
        return if (numberPattern.matches(value.trim())) {
            value
        } else {
            "'" + value.replace("'", "''") + "'"
        }
    }

    /**
     * Maps "suji" and "shosu" to "suji" and "zenkaku" and "hankaku" to "moji"; null or any other
     * check type gives "", which the builders treat as neither class.
     */
    fun getSujiMojiFromCheckType(checkType: String?): String {
        var suji_moji = ""
        when (checkType) {
            "suji" -> {
                suji_moji = "suji"
            }

            "shosu" -> {
                suji_moji = "suji"
            }

            "zenkaku" -> {
                suji_moji = "moji"
            }

            "hankaku" -> {
                suji_moji = "moji"
            }
        }
        return suji_moji
    }

    /**
     *Viewのフィールド名を返す
     */
    public fun getResourceFieldId(context: Context, resourceId: Int): String {
        // getResourceEntryName throws Resources.NotFoundException for an id with no resource
        // entry.
        val resourceName = context.resources.getResourceEntryName(resourceId)
        // A trailing _dialog is dropped first, so txt_no_dialog and txt_no map to the same column
        // no.
        val removeResName = resourceName.removeSuffix("_dialog")
        var returnName = removeResName
        // Names with none of the three prefixes return "", which callers treat as not a column.
        if (removeResName.startsWith("txt_")
            || removeResName.startsWith("rdo_")
            || removeResName.startsWith("chk_")
        ) {
            // テキスト、ラジオボタン、チェックボックス系
            if (removeResName.startsWith("txt_")) {
                returnName = removeResName.removePrefix("txt_")
            } else if (removeResName.startsWith("chk_")) {
                returnName = removeResName.removePrefix("chk_")
            } else if (removeResName.startsWith("rdo_")) {
                returnName = removeResName.removePrefix("rdo_")
            }

        } else {
            returnName = ""
        }

        return returnName
    }

    /**
     * SELECT文を作成
     *
     * @param table_id テーブルID
     */
    fun GetSelect2SQL(
        table_id: String,
        fieldJohoList: List<FieldJoho>,
        jogaiFieldList: List<String>? = null,
        joken_mode: String = "update"
    ): String {
        // SQL文を生成
        val select: String = "SELECT "
        // The list starts with a space and joins with commas, so fields a and b give "SELECT  a,
        // b".
        val select_field = getSelectField(fieldJohoList, jogaiFieldList)
        val from: String = " FROM " + table_id
        // The WHERE clause is built only when joken_mode is "update", from records whose
        // primary_key is "1"; a keyed a = x of type moji gives "SELECT  a, b FROM T WHERE a  =
        // 'x'".
        val where: String = getWhereInputGaibu(fieldJohoList, jogaiFieldList, joken_mode)

        // 生成したSQL文を返す
        return select + select_field + from + where
    }

    /**
     * フィールド選択用省略文を作成
     *
     * @param fieldJohoList  フィールド、値、テーブルIDを持つデータセット
     * @param jogaiFieldList 除外するフィールドのリスト
     * @return 選択フィールド省略形SQL
     */
    fun getSelectField(fieldJohoList: List<FieldJoho>, jogaiFieldList: List<String>? = null): String {
        // 処理結果を格納する変数を初期化
        var kekka = ""

        // 入力データをループして処理
        for (fieldJoho in fieldJohoList) {
            // 各要素からフィールドIDとテーブルIDを抽出
            val field = fieldJoho.field
            val tableId = fieldJoho.table_id

            // Fields named in jogaiFieldList are skipped; a null list excludes nothing.
            if (jogaiFieldList == null || jogaiFieldList.contains(field) == false) {
                var field_buf = field
                if (kekka.length > 0) {
                    kekka += ","
                }
                // A non-empty table_id qualifies the column as table_id.field; null or empty
                // leaves it bare.
                if (tableId != null && tableId.isEmpty() == false) {
                    field_buf = tableId + "." + field
                }
                kekka += " " + field_buf
            }
        }

        // Returns "" for an empty list or when every field is excluded.
        return kekka
    }

    /**
     * UPDATE文を作成
     *
     * @param table_id テーブルID
     */
    public fun GetUpdateSQL(
        table_id: String,
        fieldJohoList: List<FieldJoho>,
        jogaiFieldList: List<String>? = null,
        joken_mode: String = "update"
    ): String {
        // SQL文を生成
        val update: String = "UPDATE " + table_id + " SET "
        // SET entries come only from non-key records and WHERE conditions only from key records,
        // so each record appears in just one; keyed id 5 (suji) and name Tom (moji) give "UPDATE T
        // SET  name = 'Tom' WHERE id  =  5".
        val update_field = getUpdateField(fieldJohoList, jogaiFieldList)
        val where: String = getWhereInputGaibu(fieldJohoList, jogaiFieldList, joken_mode)

        // 生成したSQL文を返す
        return update + update_field + where
    }

    /**
     * 更新フィールド値まで含めたSQLを生成
     *
     * @param fieldJohoList  フィールド、値、テーブルIDを持つデータセット
     * @param jogaiFieldList 除外するフィールドのリスト
     * @return Create・UPDATE文用省略形SQL
     */
    fun getUpdateField(fieldJohoList: List<FieldJoho>, jogaiFieldList: List<String>? = null): String {

        // 処理結果を格納する変数を初期化
        var kekka = ""

        for (fieldJoho in fieldJohoList) {
            // 各要素からフィールドIDと値を抽出
            val field = fieldJoho.field
            val tableId = fieldJoho.table_id
            var value = fieldJoho.value
            val mojitype = fieldJoho.mojitype
            var kakomiMoji = ""
            var nullValue = false
            val primary_key = fieldJoho.primary_key
            // moji values are wrapped in these quotes below, after their inner quotes are doubled.
            if ("moji" == mojitype) {
                kakomiMoji = "'"
            }

            if (jogaiFieldList == null || jogaiFieldList.contains(field) == false) {
                var field_buf = field
                if (tableId != null && tableId.isEmpty() == false) {
                    field_buf = tableId + "." + field
                }
                // An empty suji value is written as the bare word null, giving " qty =  null ".
                if ("suji" == mojitype && "" == value) {
                    value = " null "
                    nullValue = true
                }

                // 更新処理でPKだけの場合は除く
                if ("" != field_buf) {
                    // Key records are left out of SET; they go to the WHERE clause instead.
                    if ("1" != primary_key) {
                        if (kekka.length > 0) {
                            kekka += ","
                        }
                        // 文字列値の引用符はエスケープする
                        val quotedValue = if (kakomiMoji == "'") {
                            value.toString().replace("'", "''")
                        } else if (nullValue) {
                            value
                        } else {
                            // Values that are neither moji nor null go through
                            // toNumberOrQuotedLiteral, so a non-numeric suji or untyped value
                            // still ends up quoted, e.g. abc becomes 'abc'.
                            toNumberOrQuotedLiteral(value.toString())
                        }
                        field_buf = field_buf + " = " + kakomiMoji + quotedValue + kakomiMoji
                        kekka += " " + field_buf
                    }
                }
            }
        }

        return kekka
    }

    /**
     * フィールド型を判定してSQLのWHERE句用の条件式を組み立て
     *
     * @param where 既存のWHERE句
     * @param fieldName フィールド名
     * @param fieldValue_hikisu フィールド値
     * @param mojiType フィールドタイプ
     * @param likeKensaku LIKE検索（LIKE,""）
     * @param hikakuMoji_hikisu 比較文字
     *
     * @return WHERE句を含む文字列
     */
    fun getWhereSql(
        where: String,
        fieldName: String,
        fieldValue_hikisu: String,
        mojiType: String,
        likeKensaku: String = "",
        hikakuMoji_hikisu: String = ""
    ): String {
        var jokenbuf: String
        var hikakuMoji = " = "
        var fieldValue = fieldValue_hikisu
        var kakomiMoji = ""
        var likeKigo = ""
        // An empty hikakuMoji_hikisu keeps the default " = " operator.
        if ("" != hikakuMoji_hikisu) {
            hikakuMoji = hikakuMoji_hikisu
        }

        if (mojiType == "moji") {
            kakomiMoji = "'"
            // 文字列値の引用符はエスケープする
            fieldValue = fieldValue.replace("'", "''")

        } else if (mojiType == "suji") {
            // An empty suji value becomes an IS NULL test, e.g. " WHERE qty  IS   NULL ".
            if (fieldValue.length == 0) {
                hikakuMoji = " IS "
                fieldValue = " NULL "
            } else {
                fieldValue = toNumberOrQuotedLiteral(fieldValue)
            }
        } else {
            // Untyped values are quoted unless they look like numbers.
            fieldValue = toNumberOrQuotedLiteral(fieldValue)
        }

        // フィールドを特定する入力カラムは除去
        val field = fieldName.substringBefore(" ")

        // "LIKE" only puts % on both sides of the value; the operator still comes from hikakuMoji.
        if (likeKensaku == "LIKE") {
            likeKigo = "%"
        }

        // The where argument is only tested for emptiness: empty starts the clause with WHERE,
        // otherwise AND; only the new condition is returned, and the caller appends it.
        if (where.length == 0) {
            jokenbuf =
                " WHERE " + field + " " + hikakuMoji + " " + kakomiMoji + likeKigo + fieldValue + likeKigo + kakomiMoji
        } else {
            jokenbuf =
                "   AND " + field + " " + hikakuMoji + " " + kakomiMoji + likeKigo + fieldValue + likeKigo + kakomiMoji
        }

        return jokenbuf
    }

    /**
     * Insert・Update・Select文のWhere部分作成
     *
     * @param aryInputData    フィールド名、文字列種類のセット
     * @param aryJogaiField   省略フィールド(Optional・)
     * @return Where以降のSQL文
     */
    fun getWhereOnlySQL(aryInputData: List<FieldJoho>, aryJogaiField: List<String>? = null): String {
        // 条件文
        var where = ""

        // Conditions follow list order; the first keyed record opens with WHERE and later ones add
        // AND.
        for (inputData in aryInputData) {
            val fieldName = inputData.field
            val fieldValue = inputData.value
            val mojitype = inputData.mojitype
            val primary_key = inputData.primary_key

            if (aryJogaiField == null || !aryJogaiField.contains(fieldName)) {
                // Only records flagged "1" become conditions; SysCom.Moji turns a null name, value
                // or type into "".
                if ("1" == primary_key) {
                    where += getWhereSql(
                        where,
                        SysCom.Moji(fieldName), SysCom.Moji(fieldValue), SysCom.Moji(mojitype)
                    )
                }
            }
        }

        return where
    }


    /**
     * Insert・Update・Select文のWhere部分作成(ActFromDB)
     *
     * @param aryInputData    フィールド名、文字列種類のセット
     * @param aryJogaiField   省略フィールド(Optional・)
     * @param joken_mode   出力条件の指定("update"の場合のみWHERE句を作成)
     * @return Where以降のSQL文
     */
    fun getWhereInputGaibu(aryInputData: List<FieldJoho>, aryJogaiField: List<String>? = null, joken_mode: String): String {
        // 条件文
        var where = ""

        // Any other joken_mode returns "", so the statement gets no WHERE clause.
        if ("update" == joken_mode) {
            where = getWhereOnlySQL(aryInputData, aryJogaiField)
        }

        return where
    }

}
