/*
 * Holds one comic's data and derives display values: images picked in fallback order, and a
 * popularity label.
 */
package com.valdelix.app.network

/** 漫画信息 */
data class ApiComic(
    val id: String,
    val name: String,
    val type: String,
    val notice: String,
    val imgH: String,
    val imgW: String,
    val niuH: String,
    val niuW: String,
    val tags: List<String>,
    val serialize: String,
    val author: String,
    /** 人气 */
    val tClick: Long,
    val yClick: Long,
    val rClick: Long,
    val sum: Int,
    val pay: Boolean,
    val isPrivateZone: Int,
) {
    /**
     * First non-blank of imgW, imgH, niuW, niuH; blank if all are.
     */
    val preferredCover: String get() {
        return imgW.ifBlank { imgH }.ifBlank { niuW }.ifBlank { niuH }
    }

    /**
     * Unlike preferredCover, starts from niuW and never consults imgW.
     */
    val fallbackCover: String get() {
        return niuW.ifBlank { niuH }.ifBlank { imgH }
    }

    val preferredBanner: String get() {
        return imgH.ifBlank { imgW }.ifBlank { niuH }.ifBlank { niuW }
    }

    val hotFormatted: String get() {
        return when {
            // Example: 123456 becomes "12.3万"; formatting uses the default locale.
            tClick >= 10000 -> "${"%.1f".format(tClick / 10000.0)}万"
            tClick > 0 -> tClick.toString()
            else -> "人气热推"
        }
    }
}
