/*
 * Groups two ApiComic lists, jingping and xinzuo, into one immutable value compared field by
 * field.
 */
package com.valdelix.app.network

data class ApiModuleData(
    val jingping: List<ApiComic>,
    val xinzuo: List<ApiComic>
)
