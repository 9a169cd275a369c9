package com.valdelix.app.ui.screens

// Default content type for list items: none.
object CompanionItemNoContentType : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every item shares one null content type.
     */
    override fun invoke(item: Any?): Any? = null
}
