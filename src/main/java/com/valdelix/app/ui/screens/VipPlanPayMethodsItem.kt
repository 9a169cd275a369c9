/*
 * Renders a white rounded card that lists payment methods as tappable rows. The selection is held
 * in the caller's selectedEntrance state and compared against each method's entranceCode. Tapping
 * a row writes its code into that state. Compose then redraws the list, so every row whose code
 * matches gets the soft pink background and check icon.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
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

import com.valdelix.app.network.ApiPaymentMethod
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcyPinkSoft
import com.valdelix.app.ui.theme.mcySurface

/**
 * Both states belong to the caller. Reading payMethods.value and selectedEntrance.value here means
 * a change to either one redraws the card.
 */
@Composable
private fun VipPlanPayMethodsItem(payMethods: MutableState<List<ApiPaymentMethod>>, selectedEntrance: MutableState<String>) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.White)
                        .padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text("支付方式", color = mcyInk, fontSize = 14.5.sp, fontWeight = FontWeight.Bold)
                    // An empty list leaves only the heading. If the stored code matches no method,
                    // for example an empty string before any choice, no row is highlighted.
                    payMethods.value.forEach { method ->
                        val selected = method.entranceCode == selectedEntrance.value
                        // The row is clipped before the background and the click handler, so the
                        // fill and ripple stay rounded. Padding comes after clickable, so the
                        // padded area can also be tapped.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (selected) mcyPinkSoft else mcySurface)
                                .clickable { selectedEntrance.value = method.entranceCode }
                                .padding(horizontal = 14.dp, vertical = 11.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(method.entranceName, color = mcyInk, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                            // SpaceBetween pushes this icon to the right edge, with the name on
                            // the left.
                            if (selected) {
                                Icon(Icons.Rounded.CheckCircle, null, modifier = Modifier.size(18.dp), tint = mcyPink)
                            }
                        }
                    }
                }
}
