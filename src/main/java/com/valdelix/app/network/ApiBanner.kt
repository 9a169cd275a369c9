/*
 * Banner record whose comic and jump URL fields are nullable, unlike every other field.
 */
package com.valdelix.app.network

data class ApiBanner(
    val id: String,
    val bannerName: String,
    val imageUrl: String,
    val jumpType: String,
    val nativePage: String,
    val comicId: String?,
    val comicName: String?,
    val jumpUrl: String?,
)
