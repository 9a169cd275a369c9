/*
 * Shows a full-width tappable pink banner for a lazy list item that asks the user to refresh their
 * order result. Tapping it launches VipPlanRefreshOrderBlock in the supplied coroutine scope. That
 * block receives the toast callback, the user-refresh callback and the shared last-order-id state.
 * The same state object that the payment flow fills in is handed straight on, so the refresh works
 * on the most recent order.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.McyPinkSoft

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 「已完成支付」按钮 */
class VipPlanItem(private val scope: CoroutineScope, private val onShowToast: (String) -> Unit, private val onRefreshUser: () -> Unit, private val lastOrderId: MutableState<String>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The click lambda is rebuilt only when the scope or either callback changes; lastOrderId
        // is not a key, so the state object first captured is the one passed on.
        val onClick = remember(scope, onShowToast, onRefreshUser) {
            {
                scope.launch(
                    block = VipPlanRefreshOrderBlock(onShowToast, onRefreshUser, lastOrderId)
                )
                // Returning Unit instead of the Job from launch gives the lambda the () -> Unit
                // type that clickable expects.
                Unit
            }
        }
        Box(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(McyPinkSoft)
                .clickable(onClick = onClick)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "已完成支付？点击刷新订单结果",
                color = McyPink,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
