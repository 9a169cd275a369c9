package com.valdelix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.valdelix.app.ui.theme.McyPinkSoft

/**
 * Composable lambda for the default Coil loading placeholder: a translucent pink box filling the slot.
 */
internal object McyImagePlaceholders {
    /**
     * One shared lambda instance serves every image instead of a new one per call; alpha 0.65
     * keeps the pink soft.
     */
    val loadingPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(
            Modifier
                .fillMaxSize()
                .background(McyPinkSoft.copy(alpha = 0.65f)),
        )
    }
}
