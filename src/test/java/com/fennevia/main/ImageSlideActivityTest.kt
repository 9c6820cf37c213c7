package com.fennevia.main

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.fennevia.main.model.MenuItem
import com.fennevia.mimi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageSlideActivityTest {

    private fun open(position: Int, vararg items: MenuItem): ImageSlideActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageSlideActivity::class.java)
            .putParcelableArrayListExtra("menuItems", arrayListOf(*items))
            .putExtra("currentMenuPos", position)
        return Robolectric.buildActivity(ImageSlideActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensOnTheGivenPosition() {
        val activity = open(1, MenuItem("a", "https://example.com/a.jpg"), MenuItem("b", "https://example.com/b.jpg"))
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.idViewPager)
        assertEquals(1, pager.currentItem)
    }
}
