package com.valdelix.app.network

/**
 * imgH and imgW are image URLs (banner and cover); the shelf shows imgW, else imgH.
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
