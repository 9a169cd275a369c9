package com.valdelix.app.data

/**
 * score and status have defaults, so an entry may stop after the detail image.
 */
data class ComicDetail(
    val title: String,
    val tag: String,
    val subTag: String,
    val heat: String,
    val chapterCount: Int,
    val latestChapter: String,
    val author: String,
    val synopsis: String,
    val coverAsset: String,
    val detailAsset: String,
    val score: String = "9.0",
    val status: String = "连载中"
)
