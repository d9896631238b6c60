/*
 * A check box that holds form-field metadata from its layout attributes. The constructor reads
 * four strings from the CustomCheckBox styleable and recycles the array. The CustomViewInterface
 * members then return those stored values unchanged, plus the constant CustomCheckBox field type.
 * No member writes the private fields after init, so the values stay as the layout set them.
 */
package com.galnevex.genbachecker3.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.galnevex.genbachecker3.R
import com.galnevex.genbachecker3.customView.CustomViewInterface.EnumFiledType

/**
 * Reads the same attributes as the other custom views.
 */
class CustomCheckBox(context: Context, attrs: AttributeSet) :
    AppCompatCheckBox(context, attrs), CustomViewInterface {

    private var CustomWhereField: String? = ""

    private var CustomEnumFiledType: EnumFiledType = EnumFiledType.CustomCheckBox

    private var CustomCheckType: String? = ""

    private var CustomPrimaryKey: String? = ""

    private var CustomHissu: String? = ""

    init {
        // 使用AttributeSet解析自定义属性
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox)
        // An attribute left out of the layout yields null here.
        CustomWhereField = attributes.getString(R.styleable.CustomCheckBox_custom_where_field_CustomCheckBox)
        // Each read must happen before recycle below, which returns the array to the framework for
        // reuse.
        CustomCheckType = attributes.getString(R.styleable.CustomCheckBox_custom_checktype_CustomCheckBox)
        CustomPrimaryKey = attributes.getString(R.styleable.CustomCheckBox_custom_primary_key_CustomCheckBox)
        CustomHissu = attributes.getString(R.styleable.CustomCheckBox_custom_hissu_CustomCheckBox)

        //  回収
        attributes.recycle()
    }

    /**
     * True only when the where-field attribute is exactly "1"; an absent attribute, which is null,
     * is false.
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
