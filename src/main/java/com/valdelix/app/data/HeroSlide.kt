/*
 * Immutable slide data: three text fields plus an image asset string, compared by value.
 */
package com.valdelix.app.data

data class HeroSlide(
    val title: String,
    val badge: String,
    val subtitle: String,
    val imageAsset: String
)
