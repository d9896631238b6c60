/*
 * A button that carries form-field metadata declared in the layout XML. On construction it copies
 * four string attributes out of its styled-attribute array. It then exposes them through
 * CustomViewInterface along with a fixed field-type tag, so code holding any of the custom views
 * can query them the same way.
 */
package com.galnevex.genbachecker3.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.galnevex.genbachecker3.R
import com.galnevex.genbachecker3.customView.CustomViewInterface.EnumFiledType

/**
 * Each view reads the same custom attributes from its styleable array.
 */
class CustomButton(context: Context, attrs: AttributeSet) :
    AppCompatButton(context, attrs), CustomViewInterface {

    /**
     * The empty-string starting values are overwritten in init, and a missing XML attribute leaves
     * null here, not an empty string.
     */
    private var CustomWhereField: String? = ""

    private var CustomEnumFiledType: EnumFiledType = EnumFiledType.CustomButton

    private var CustomCheckType: String? = ""

    private var CustomPrimaryKey: String? = ""

    private var CustomHissu: String? = ""

    init {
        // 使用AttributeSet解析自定义属性
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CustomButton)
        CustomWhereField = attributes.getString(R.styleable.CustomButton_custom_where_field_CustomButton)
        CustomCheckType = attributes.getString(R.styleable.CustomButton_custom_checktype_CustomButton)
        CustomPrimaryKey = attributes.getString(R.styleable.CustomButton_custom_primary_key_CustomButton)
        CustomHissu = attributes.getString(R.styleable.CustomButton_custom_hissu_CustomButton)

        //  回収
        attributes.recycle()
    }

    /**
     * Only the exact string "1" counts as true; null, "0", "true" or any other value gives false.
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
