/*
 * A text view tagged with form-field metadata. The constructor copies four strings from the
 * CustomTextView styleable into private fields and recycles the typed array. The
 * CustomViewInterface members report those values and the constant CustomTextView type. The fields
 * are private and written only in init, so the values stay as the layout set them for the life of
 * the view.
 */
package com.galnevex.genbachecker3.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.galnevex.genbachecker3.R
import com.galnevex.genbachecker3.customView.CustomViewInterface.EnumFiledType

class CustomTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs), CustomViewInterface {

    private var CustomWhereField: String? = ""

    private var CustomEnumFiledType: EnumFiledType = EnumFiledType.CustomTextView

    private var CustomCheckType: String? = ""

    private var CustomPrimaryKey: String? = ""

    private var CustomHissu: String? = ""

    init {
        // 使用AttributeSet解析自定义属性
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
        // Any attribute missing from the layout yields null.
        CustomWhereField = attributes.getString(R.styleable.CustomTextView_custom_where_field_CustomTextView)
        // All reads come before recycle, since the array goes back to the framework's pool
        // afterwards.
        CustomCheckType = attributes.getString(R.styleable.CustomTextView_custom_checktype_CustomTextView)
        CustomPrimaryKey = attributes.getString(R.styleable.CustomTextView_custom_primary_key_CustomTextView)
        CustomHissu = attributes.getString(R.styleable.CustomTextView_custom_hissu_CustomTextView)

        //  回収
        attributes.recycle()
    }

    /**
     * Only exactly "1" yields true; null or any other text yields false.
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
