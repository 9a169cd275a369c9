/*
 * Chapter record whose equality and hashing compare all six fields, as a data class.
 */
package com.valdelix.app.network

data class ApiChapter(
    val chapterId: String,
    val comicId: String,
    val sort: Int,
    val chapterName: String,
    val vip: Boolean,
    val sum: Int,
)
