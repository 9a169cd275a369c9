package com.valdelix.app.network

/**
 * imgH and imgW are Strings; convert them before any numeric use.
 */
data class ApiShelfItem(
    val comicId: String,
    val shelfId: String,
    val name: String,
    val imgH: String,
    val imgW: String,
    val chapterId: String,
    val chapterTitle: String,
)
