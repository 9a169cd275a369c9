/*
 * Shows one home-feed list entry: a banner for claiming ad-free use, then a banner ad, with fixed
 * spacers around them. The class only holds the click callback and hands it to AdFreeBanner when
 * Content runs inside a lazy list item.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.valdelix.app.ad.TakuBannerAd

/** 免广告领取横幅与横幅广告 */
internal class HomeScreenAdFreeItem(
    private val onClickAdFreeClaim: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
            Spacer(Modifier.height(12.dp))
            AdFreeBanner(onClickAdFreeClaim)
            Spacer(Modifier.height(10.dp))
            // Padding comes before clip, so the 12dp rounded corners are cut on the inset area
            // rather than the full width.
            TakuBannerAd(
                Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
    }
}
