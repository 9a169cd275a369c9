/*
 * Shows a single line of 12sp text in mcyInk3 saying that the companion, named by its roleName, is
 * typing.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiRoleCompanion
import com.valdelix.app.ui.theme.mcyInk3

@Composable
fun LazyItemScope.TypingIndicatorItem(
    role: ApiRoleCompanion
) {
    Text(
        text = "${role.roleName} 正在输入…",
        color = mcyInk3,
        fontSize = 12.sp
    )
}
