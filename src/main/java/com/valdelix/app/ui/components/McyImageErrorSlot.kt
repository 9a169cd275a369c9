package com.valdelix.app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Error slot for McyImage: switches once to [fallbackUrl] when it is usable and differs from [url],
 * otherwise shows the bundled [fallbackAsset].
 */
internal fun mcyImageErrorSlot(
    fallbackUrl: String?,
    url: String?,
    fallbackAsset: String,
    contentDescription: String?,
    contentScale: ContentScale,
    useFallbackUrl: MutableState<Boolean>,
): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    val isUsingFallback = useFallbackUrl.value
    if (!isUsingFallback && fallbackUrl != null && fallbackUrl.isNotBlank() && fallbackUrl != url) {
        // Once set, this condition fails on every later error, so the fallback URL is tried at
        // most once before the asset.
        useFallbackUrl.value = true
    } else {
        // Also reached when fallbackUrl is null, blank or the same as url.
        AssetImage(
            fallbackAsset,
            contentDescription,
            Modifier.fillMaxSize(),
            contentScale,
        )
    }
}
