/*
 * Carries one hero entry's text, optional image URLs and optional comic id.
 */
package com.valdelix.app.ui.screens

internal data class HeroDisplayItem(
    val badge: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val fallbackUrl: String?,
    val comicId: String?,
)
