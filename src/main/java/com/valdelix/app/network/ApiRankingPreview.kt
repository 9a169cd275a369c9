/*
 * Holds three ApiComic lists, zong, yue and ri, in one data class compared by value.
 */
package com.valdelix.app.network

data class ApiRankingPreview(
    val zong: List<ApiComic>,
    val yue: List<ApiComic>,
    val ri: List<ApiComic>
)
