/*
 * Contract shared by the custom form views: a fixed field-type tag plus layout-supplied
 * where-field, check-type, primary-key and hissu strings.
 */
package com.galnevex.genbachecker3.customView

interface CustomViewInterface {
    enum class EnumFiledType {
        CustomTextView, CustomEditText, CustomButton, CustomRadioGroup, CustomCheckBox ,CustomSpinner
    }

    val isCustomWhereField: Boolean
    val customFieldType: EnumFiledType
    fun getCustomCheckType(): String?
    fun getCustomPrimaryKey(): String?

    fun getCustomHissu(): String?
}
