/*
 * Immutable record of five nullable strings: field, value, primary_key, mojitype and table_id.
 */
package com.galnevex.genbachecker3.common

data class FieldJoho(
    val field: String?,
    val value: String?,
    val primary_key: String?,
    val mojitype: String?,
    val table_id: String?
)
