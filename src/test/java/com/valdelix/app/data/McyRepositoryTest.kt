/*
 * Checks that McyRepository.getComic returns stored details for known titles, and for an unknown
 * title a placeholder keeping that title with a fixed author and 连载中 status.
 */
package com.valdelix.app.data

import org.junit.Assert.assertEquals
import org.junit.Test

class McyRepositoryTest {
    @Test
    fun getComicGivesStoredDetailsOrAPlaceholderUnderTheTitle() {
        assertEquals("南屿", McyRepository.getComic("猫娘咖啡屋").author)
        assertEquals("已完结", McyRepository.getComic("心动合约").status)

        val placeholder = McyRepository.getComic("破晓之刃")
        assertEquals("破晓之刃", placeholder.title)
        assertEquals("漫次元签约作者", placeholder.author)
        assertEquals("连载中", placeholder.status)
    }
}
