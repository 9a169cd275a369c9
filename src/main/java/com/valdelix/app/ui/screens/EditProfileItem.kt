/*
 * Renders a profile-editing card for a lazy list item: an avatar, a nickname field, a three-choice
 * gender picker and a save button. The caller passes in the state holders and callbacks. The
 * composable reads and writes editName and editGender directly, so edits live in the caller's
 * state rather than in this item. Tapping save launches saveProfile on the given scope with the
 * same states and callbacks, and the saving flag both disables the button and changes its label.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.mcyInk2
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcyPinkSoft
import com.valdelix.app.ui.theme.mcySurface
import com.valdelix.app.ui.theme.pinkGradientBrush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: the three MutableState fields belong to the caller, and any change to
 * them recomposes this card.
 */
internal class EditProfileItem(
    private val userInfo: ApiUserInfo?,
    private val scope: CoroutineScope,
    private val onShowToast: (String) -> Unit,
    private val onRefreshUser: () -> Unit,
    private val onBack: () -> Unit,
    private val editName: MutableState<String>,
    private val editGender: MutableState<String>,
    private val saving: MutableState<Boolean>,
) {
    /**
     * The composable is invoked like a function, for example item { editProfileItem(this) },
     * inside a LazyColumn item.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        // Clipping is applied before the background, so the white fill takes the 22dp rounded
        // corners, and the padding then insets the content inside the card.
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(22.dp)).background(Color.White).padding(
                18.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null userInfo gives a null url, so the image relies on the bundled fallbackAsset
            // when there is no profile yet.
            McyImage(
                url = userInfo?.avatarUrl,
                contentDescription = "头像",
                modifier =
                    Modifier.size(76.dp).clip(CircleShape).border(
                        2.dp,
                        mcyPinkSoft,
                        CircleShape,
                    ),
                fallbackAsset = "user_avatar.jpg",
            )
            Spacer(Modifier.height(14.dp))
            // This is a controlled field: every keystroke writes to editName, and the new value is
            // shown on the next recomposition.
            OutlinedTextField(
                value = editName.value,
                onValueChange = { editName.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("昵称") },
                singleLine = true,
            )
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The choice is matched by exact string equality. If editGender holds any other
                // value, no chip is highlighted until one is tapped.
                listOf("女", "男", "未知").forEach { g ->
                    val sel = editGender.value == g
                    // Equal weights split the row width evenly across the three chips, and the
                    // 999dp corner radius makes them pill-shaped at any height.
                    Box(
                        modifier =
                            Modifier.weight(1f).clip(RoundedCornerShape(999.dp)).background(
                                if (sel) mcyPink else mcySurface
                            ).clickable { editGender.value = g }.padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            g,
                            color = if (sel) Color.White else mcyInk2,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            Spacer(Modifier.height(20.dp))
            // clickable(enabled = !saving.value) ignores taps while a save is in progress. This
            // stops a second tap from launching a duplicate save coroutine.
            Box(
                modifier =
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(999.dp)).background(
                        pinkGradientBrush
                    ).clickable(enabled = !saving.value) {
                        // Runs on the caller's scope rather than a composition-local one, so the
                        // save's lifetime follows that scope and not this list item.
                        scope.launch {
                            saveProfile(
                                onShowToast,
                                onRefreshUser,
                                onBack,
                                saving,
                                editName,
                                editGender,
                            )
                        }
                    }.padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The label follows saving.value, so it switches whenever the caller or
                // saveProfile changes that state.
                Text(
                    text = if (saving.value) "保存中…" else "保存资料",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
