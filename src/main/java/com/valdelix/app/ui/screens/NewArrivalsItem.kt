/*
 * Renders a new-arrivals block inside a lazy list item: a section header whose tap calls
 * onOpenCategory, then up to four comics from the shared list laid out two per row, with a banner
 * ad below the first row. Reading newList.value during composition makes the block recompose
 * whenever that state is replaced. Tapping a card passes the comic's id and name to onOpenBook.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valdelix.app.ad.TakuBannerAd
import com.valdelix.app.network.ApiComic

internal class NewArrivalsItem(
    private val newList: MutableState<List<ApiComic>>,
    private val onOpenBook: (String, String) -> Unit,
    private val onOpenCategory: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope): Unit = with(scope) {
        Spacer(Modifier.height(18.dp))
        SectionHeader("新作上架", onOpenCategory)
        Spacer(Modifier.height(10.dp))
        // Only the first four entries are shown; an empty list yields the header alone, with no
        // rows and no ad.
        val items = newList.value.take(4)
        items.chunked(2).forEachIndexed { rowIndex, row ->
            if (rowIndex > 0) Spacer(Modifier.height(12.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                row.forEach { comic ->
                    ApiComicCard(
                        comic,
                        Modifier.weight(1f),
                        1.25f,
                        true,
                        true,
                        { onOpenBook(comic.id, comic.name) },
                    )
                }
                // With an odd count, for example three comics giving rows [a,b] and [c], the last
                // row gets a weighted spacer so the lone card keeps half the width instead of
                // stretching across it.
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
            // Even row indices get a banner below them; since at most two rows exist, the ad
            // appears only after the first row.
            if (rowIndex % 2 == 0) {
                Spacer(Modifier.height(12.dp))
                TakuBannerAd(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(12.dp)),
                )
            }
        }
    }
}
