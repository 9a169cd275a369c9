/*
 * Pairs one page image string with an integer sort value.
 */
package com.valdelix.app.network

data class ApiChapterPage(
    val img: String,
    val sort: Int,
)
