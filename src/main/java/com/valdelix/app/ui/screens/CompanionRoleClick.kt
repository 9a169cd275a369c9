package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiRoleCompanion

internal class CompanionRoleClick(
    private val onClickRoleChatAd: (String) -> Unit,
    private val role: ApiRoleCompanion,
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only names count as blank and get the default name.
        val roleName = role.roleName
        // Falls back to the default role name when the role has none.
        onClickRoleChatAd(if (roleName.isBlank()) "多熙" else roleName)
    }
}
