package com.galnevex.genbachecker3.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.galnevex.genbachecker3.R
import com.galnevex.genbachecker3.customView.CustomViewInterface.EnumFiledType

/**
 * Reads the same attribute positions as the other custom views.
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
        // The indices must stay matched to the CustomCheckBox styleable order. An attribute left
        // out of the layout yields null here.
        CustomWhereField = attributes.getString(4)
        CustomCheckType = attributes.getString(0)
        CustomPrimaryKey = attributes.getString(2)
        CustomHissu = attributes.getString(1)

        //  回収
        attributes.recycle()
    }

    /**
     * Only the exact value "1" counts. A null or any other text gives false.
     */
    override val isCustomWhereField: Boolean
        get() = "1" == CustomWhereField

    /**
     * Fixed to CustomCheckBox and never reassigned after construction.
     */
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
