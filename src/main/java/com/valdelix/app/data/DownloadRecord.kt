package com.valdelix.app.data

/**
 * progress is a fraction from 0 to 1; done is stored beside it, not derived from it.
 */
data class DownloadRecord(
    val title: String,
    val info: String,
    val progress: Float,
    val done: Boolean,
    val coverAsset: String
)
