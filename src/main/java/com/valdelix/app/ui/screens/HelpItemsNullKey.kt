package com.valdelix.app.ui.screens

/**
 * Always returns null, whatever the argument is.
 */
private fun helpItems_null_key(it: Any?): Any? = null
