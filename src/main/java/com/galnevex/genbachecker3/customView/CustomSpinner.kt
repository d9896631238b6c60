/*
 * A spinner holding form-field metadata from XML. Four string attributes are read once from the
 * CustomSpinner styleable, the array is recycled, and CustomViewInterface returns them with the
 * fixed CustomSpinner field type. It declares package customview, so CustomViewInterface and its
 * enum are brought in by import.
 */
package com.galnevex.genbachecker3.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import com.galnevex.genbachecker3.R
import com.galnevex.genbachecker3.customView.CustomViewInterface

class CustomSpinner(context: Context, attrs: AttributeSet) :
    AppCompatSpinner(context, attrs), CustomViewInterface {

    private var CustomWhereField: String? = ""

    private var CustomEnumFiledType: CustomViewInterface.EnumFiledType = CustomViewInterface.EnumFiledType.CustomSpinner

    private var CustomCheckType: String? = ""

    private var CustomPrimaryKey: String? = ""

    private var CustomHissu: String? = ""

    init {
        // 使用AttributeSet解析自定义属性
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CustomSpinner)
        // Missing attributes give null.
        CustomWhereField = attributes.getString(R.styleable.CustomSpinner_custom_where_field)
        // Each read must come before recycle, after which the array must not be used.
        CustomCheckType = attributes.getString(R.styleable.CustomSpinner_custom_checktype)
        CustomPrimaryKey = attributes.getString(R.styleable.CustomSpinner_custom_primary_key)
        CustomHissu = attributes.getString(R.styleable.CustomSpinner_custom_hissu)

        //  回収
        attributes.recycle()
    }

    /**
     * True only for the exact string "1"; a missing attribute gives false.
     */
    override val isCustomWhereField: Boolean
        get() = "1" == CustomWhereField

    override val customFieldType: CustomViewInterface.EnumFiledType
        get() = CustomEnumFiledType

    override fun getCustomCheckType(): String? {
        return CustomCheckType
    }

    override fun getCustomPrimaryKey(): String? {
        return CustomPrimaryKey
    }

    override fun getCustomHissu(): String? {
        return CustomHissu
    }
}
