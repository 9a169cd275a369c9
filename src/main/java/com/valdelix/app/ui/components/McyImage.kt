/*
 * Shows a network image through Coil with a loading placeholder and an error slot. A remembered
 * flag chooses the model: url first, then fallbackUrl once the error slot sets the flag. The flag
 * resets whenever either URL changes.
 */
package com.valdelix.app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage

/**
 * A network image (Coil): the pink [McyImagePlaceholders.loadingPlaceholder] while
 * loading; on error [mcyImageErrorSlot] tries [fallbackUrl] once, then shows the bundled
 * [fallbackAsset].
 */
@Composable
fun McyImage(
    url: String? = null,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    fallbackUrl: String? = null,
    fallbackAsset: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // Keyed on both URLs, so a new image starts again from url instead of staying on the fallback.
    val useFallbackUrl = remember(url, fallbackUrl) { mutableStateOf(false) }
    // With no fallbackAsset given, the error slot gets "dt_b1.jpg".
    SubcomposeAsyncImage(
        model = if (useFallbackUrl.value) fallbackUrl else url,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = McyImagePlaceholders.loadingPlaceholder,
        error = mcyImageErrorSlot(fallbackUrl, url, fallbackAsset ?: "dt_b1.jpg", contentDescription, contentScale, useFallbackUrl),
        contentScale = contentScale,
    )
}
