/*
 * An edit text that, when inflated from XML, pulls four string attributes from the CustomEditText
 * styleable into private fields. It reports them through CustomViewInterface with the fixed
 * CustomEditText type. The values are set once at construction, and the getters hand them back
 * unchanged.
 */
package com.galnevex.genbachecker3.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.galnevex.genbachecker3.R
import com.galnevex.genbachecker3.customView.CustomViewInterface.EnumFiledType

/**
 * Only the two-argument constructor exists and attrs is non-null, so instances come from XML
 * inflation or from a caller that supplies an AttributeSet.
 */
class CustomEditText(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs), CustomViewInterface {

    private var CustomWhereField: String? = ""

    private var CustomEnumFiledType: EnumFiledType = EnumFiledType.CustomEditText

    private var CustomCheckType: String? = ""

    private var CustomPrimaryKey: String? = ""

    private var CustomHissu: String? = ""

    init {
        // 使用AttributeSet解析自定义属性
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        // Absent attributes come back as null.
        CustomWhereField = attributes.getString(R.styleable.CustomEditText_custom_where_field_CustomEditText)
        CustomCheckType = attributes.getString(R.styleable.CustomEditText_custom_checktype_CustomEditText)
        CustomPrimaryKey = attributes.getString(R.styleable.CustomEditText_custom_primary_key_CustomEditText)
        CustomHissu = attributes.getString(R.styleable.CustomEditText_custom_hissu_CustomEditText)

        //  回収
        attributes.recycle()
    }

    /**
     * A null attribute simply compares unequal and gives false; only "1" gives true.
     */
    override val isCustomWhereField: Boolean
        get() = "1" == CustomWhereField

    override val customFieldType: EnumFiledType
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
