/*
 * Renders one row of a ranked comic list inside a lazy list: a white rounded card with a rank
 * badge, the cover, the name, up to two tags, the notice and the popularity, followed by a banner
 * ad. Tapping the card passes the comic's id and name to onOpenBook through OpenBookAction.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.ad.TakuBannerAd
import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk2
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcySun

@Composable
internal fun LazyItemScope.FullRankItem(
    index: Int,
    comic: ApiComic,
    onOpenBook: (String, String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .clickable(onClick = remember(onOpenBook, comic) {
            // The lambda is keyed on both the callback and the comic, so recomposition reuses it
            // until either changes; dropping the comic key would keep opening the comic the row
            // first showed.
            OpenBookAction(onOpenBook, comic)
        })
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The list index is zero-based, so the first item shows badge 1.
            RankStarBadge(index + 1)
            Spacer(Modifier.width(10.dp))
            McyImage(
                url = comic.preferredCover, fallbackUrl = comic.fallbackCover, contentDescription = comic.name,
                modifier = Modifier
                    .width(64.dp)
                    .height(84.dp)
                    .clip(RoundedCornerShape(10.dp))
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives this column whatever width is left after the fixed 64dp cover and
            // the spacers, so long text ellipsizes instead of widening the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(comic.name, color = mcyInk, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(3.dp))
                // Shows at most the first two tags joined by " · ", so tags [A, B, C] give "A ·
                // B"; with no tags the joined text is blank and comic.type is shown instead.
                Text(
                    comic.tags.take(2).joinToString(" · ").ifBlank { comic.type },
                    color = mcyPink, fontSize = 11.5.sp
                )
                Spacer(Modifier.height(4.dp))
                Text(comic.notice, color = mcyInk2, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(4.dp))
                Text("${comic.hotFormatted} 人气", color = mcySun, fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
            }
        }
        // The ad is inside the same Column below the card, so every rank row carries its own
        // banner 10dp under it.
        TakuBannerAd(Modifier.clip(RoundedCornerShape(12.dp)))
    }
}
