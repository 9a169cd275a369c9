package com.valdelix.app.ui.components

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.valdelix.app.ui.theme.McyPinkSoft

/**
 * An image bundled in assets, decoded once and kept in [AssetBitmapCache]; a missing or unreadable
 * asset leaves a soft pink box in its place.
 */
@Composable
fun AssetImage(
    assetName: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    val bitmap = remember(assetName) {
        AssetBitmapCache.get(assetName) ?: runCatching {
            context.assets.open(assetName).use { BitmapFactory.decodeStream(it) }.asImageBitmap()
        }.getOrNull()?.also { AssetBitmapCache.put(assetName, it) }
    }
    if (bitmap != null) {
        Image(bitmap, contentDescription, modifier, contentScale = contentScale)
    } else {
        Box(modifier.background(McyPinkSoft))
    }
}
