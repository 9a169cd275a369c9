package com.valdelix.app.ui.screens

// Default content type for list items: none.
object CompanionItemNoKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every item shares one null content type.
     */
    override fun invoke(p1: Any?): Any? = null
}
