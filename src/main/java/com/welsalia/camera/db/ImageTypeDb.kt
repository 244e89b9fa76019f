package com.welsalia.camera.db

import org.litepal.crud.LitePalSupport

/**
 * A saved photo: when it was taken, its PNG file and the name of the filter it was taken with.
 * A data class, so that the album's distinct() drops rows with the same three values.
 */
data class ImageTypeDb(
    var time: Long = 0L,
    var path: String = "",
    var type: String = ""
) : LitePalSupport()
