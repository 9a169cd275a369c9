package com.valdelix.app.ui.theme

// The lower-case names the screens import, for the colours and brush of Theme.kt.
val mcySurface = McySurface
val mcyPink = McyPink
val mcyPinkSoft = McyPinkSoft
val mcyPinkBorder = McyPinkBorder
val mcyMint = McyMint
val mcySun = McySun
val mcyGold = McyGold
val mcyInk = McyInk
val mcyInk2 = McyInk2
val mcyInk3 = McyInk3
val mcyNightBg = McyNightBg
val pinkGradientBrush = PinkGradientBrush
