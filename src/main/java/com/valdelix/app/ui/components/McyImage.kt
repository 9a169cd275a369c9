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
 * [fallbackAsset]. The last parameters are the names some callers use for the same four values.
 */
@Composable
fun McyImage(
    url: String? = null,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    fallbackUrl: String? = null,
    fallbackAsset: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    primary: String? = null,
    preferred: String? = null,
    fallback: String? = null,
    fallbackAssetName: String? = null,
    localFallback: String? = null,
    categoryKey: String? = null,
    contentDesc: String? = null,
    label: String? = null,
) {
    val model = url ?: primary ?: preferred
    val secondUrl = fallbackUrl ?: fallback
    val asset = fallbackAsset ?: fallbackAssetName ?: localFallback ?: categoryKey ?: "dt_b1.jpg"
    val description = contentDescription ?: contentDesc ?: label
    val useFallbackUrl = remember(model, secondUrl) { mutableStateOf(false) }
    SubcomposeAsyncImage(
        model = if (useFallbackUrl.value) secondUrl else model,
        contentDescription = description,
        modifier = modifier,
        loading = McyImagePlaceholders.loadingPlaceholder,
        error = mcyImageErrorSlot(secondUrl, model, asset, description, contentScale, useFallbackUrl),
        contentScale = contentScale,
    )
}
