package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiComic

// Click handler that opens the given comic by id and name.
internal fun OpenBookAction(onOpenBook: (String, String) -> Unit, comic: ApiComic): () -> Unit = { onOpenBook(comic.id, comic.name) }
