/*
 * Immutable history entry; progressText and progress are separate fields, so nothing keeps them in
 * agreement.
 */
package com.valdelix.app.data

data class HistoryRecord(
    val title: String,
    val progressText: String,
    val progress: Float,
    val time: String,
    val group: String,
    val coverAsset: String
)
