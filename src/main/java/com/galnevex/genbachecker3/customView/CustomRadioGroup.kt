/*
 * A radio group that stores four layout-declared string attributes for CustomViewInterface. It
 * also reports which child button is checked, by that button's tag. Attributes are read once in
 * the constructor, the typed array is recycled, and the getters return the stored values.
 */
package com.galnevex.genbachecker3.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import com.galnevex.genbachecker3.R
import com.galnevex.genbachecker3.customView.CustomViewInterface.EnumFiledType

class CustomRadioGroup(context: Context, attrs: AttributeSet) :
    RadioGroup(context, attrs), CustomViewInterface {

    private var CustomWhereField: String? = ""

    private var CustomEnumFiledType: EnumFiledType = EnumFiledType.CustomRadioGroup

    private var CustomCheckType: String? = ""

    private var CustomPrimaryKey: String? = ""

    private var CustomHissu: String? = ""

    init {
        // 使用AttributeSet解析自定义属性
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CustomRadioGroup)
        // getString gives null for any attribute the layout leaves out, which replaces the
        // empty-string defaults.
        CustomWhereField = attributes.getString(R.styleable.CustomRadioGroup_custom_where_field_CustomRadioGroup)
        CustomCheckType = attributes.getString(R.styleable.CustomRadioGroup_custom_checktype_CustomRadioGroup)
        CustomPrimaryKey = attributes.getString(R.styleable.CustomRadioGroup_custom_primary_key_CustomRadioGroup)
        CustomHissu = attributes.getString(R.styleable.CustomRadioGroup_custom_hissu_CustomRadioGroup)

        //  回収
        attributes.recycle()
    }

    override val isCustomWhereField: Boolean
        get() = "1" == CustomWhereField

    override val customFieldType: EnumFiledType
        get() = CustomEnumFiledType

    /**
     * Looks up the checked child by id and turns its tag into a string. With nothing checked the
     * id is -1, no view is found, and the result is the text "null". The same text comes back for
     * a checked button that has no tag.
     */
    fun getSelectedRadioButtonTag(): String {
        val selectedId = checkedRadioButtonId
        val selectedRadioButton = findViewById<RadioButton>(selectedId)
        return selectedRadioButton?.tag.toString()
    }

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
