/*
 * Defines the app's palette and gradient brushes, maps some of those colors onto a Material 3
 * light color scheme, and wraps content in a theme using that scheme. Colors and brushes are
 * public top-level values that other UI code reads directly, as the image loading placeholder does
 * with McyPinkSoft.
 */
package com.valdelix.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Each literal is ARGB, and the leading FF byte makes every color fully opaque.
 */
val McySurface = Color(0xFFF6F5FA)
val McyCardWhite = Color(0xFFFFFFFF)
val McyPink = Color(0xFFFF4D8D)
val McyPinkDeep = Color(0xFFFF2A75)
val McyPinkSoft = Color(0xFFFFE8F1)
val McyPinkBorder = Color(0xFFFFDDEC)
val McyViolet = Color(0xFF8B5CF6)
val McyBlue = Color(0xFF3B82F6)
val McyBlueSoft = Color(0xFFEAF3FF)
val McyMint = Color(0xFF10B981)
val McySun = Color(0xFFFFB020)
val McyGold = Color(0xFFFFD166)
val McyInk = Color(0xFF1A1A2E)
val McyInk2 = Color(0xFF6B6B80)
val McyInk3 = Color(0xFFA6A6B8)
val McyLine = Color(0xFFEFEAF4)
val McyNightBg = Color(0xFF1A1120)
val McyNightDeep = Color(0xFF120B18)
val McyNightCard = Color(0xFF271A30)
/**
 * Vertical brushes run top to bottom, fading the tint to white.
 */
val PinkCardBrush = Brush.verticalGradient(listOf(Color(0xFFFFEDF6), Color(0xFFFFF9FC), Color.White))
val BlueCardBrush = Brush.verticalGradient(listOf(Color(0xFFEAF3FF), Color(0xFFF6FAFF), Color.White))
val PinkGradientBrush = Brush.horizontalGradient(listOf(McyPink, Color(0xFFFF75A0)))
val PurplePinkBrush = Brush.horizontalGradient(listOf(McyViolet, McyPink))
val BoyBannerBrush = Brush.horizontalGradient(listOf(Color(0xFF2563EB), Color(0xFF38BDF8)))
val GirlBannerBrush = Brush.horizontalGradient(listOf(Color(0xFFFF3B7F), Color(0xFFFF7EB3)))

/**
 * Roles not listed here keep the Material 3 light defaults.
 */
private val McyColorScheme = lightColorScheme(
    primary = McyPink,
    onPrimary = Color.White,
    secondary = McyViolet,
    onSecondary = Color.White,
    tertiary = McySun,
    background = McySurface,
    onBackground = McyInk,
    surface = McyCardWhite,
    onSurface = McyInk,
    surfaceVariant = McyPinkSoft,
    onSurfaceVariant = McyInk2,
    outline = McyLine,
)

@Composable
fun ValdeLixTheme(content: @Composable () -> Unit) {
    // Typography and shapes are not passed, so they stay at MaterialTheme defaults.
    MaterialTheme(
        colorScheme = McyColorScheme,
        content = content,
    )
}
