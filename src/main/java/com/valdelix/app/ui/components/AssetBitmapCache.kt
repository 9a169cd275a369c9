package com.valdelix.app.ui.components

import android.util.LruCache
import androidx.compose.ui.graphics.ImageBitmap

/**
 * LRU cache of decoded asset bitmaps, keyed by asset path, holding up to 48 entries.
 */
internal object AssetBitmapCache {
    /**
     * Capacity counts entries, not bytes, because sizeOf is not overridden.
     */
    private val cache = LruCache<String, ImageBitmap>(48)

    fun get(key: String): ImageBitmap? = cache.get(key)

    fun put(key: String, bmp: ImageBitmap) {
        cache.put(key, bmp)
    }
}
