/*
 * Builds one item per URL, with ids item0, item1 and so on. It puts the list and position in the
 * intent extras the activity reads, runs the activity through its setup and reports the page the
 * pager settled on.
 */
package com.fennevia.main

import android.content.Intent
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.fennevia.main.model.MenuItem
import com.fennevia.mimi.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the image slide screen as its host does, on -Dimages (comma-separated URLs) at
 * -Dposition, and prints what it shows. Run it with -Dtest=ImageSlideStart.
 */
@RunWith(RobolectricTestRunner::class)
class ImageSlideStart {
    @Test
    fun start() {
        // With no images property, one sample URL is used.
        val urls = System.getProperty("images", "https://example.com/image.jpg").split(",")
        val menuItems = ArrayList(urls.mapIndexed { index, url -> MenuItem("item$index", url) })
        // A position that is not a whole number makes toInt throw before the activity starts.
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageSlideActivity::class.java)
            .putParcelableArrayListExtra("menuItems", menuItems)
            .putExtra("currentMenuPos", System.getProperty("position", "0").toInt())
        val activity = Robolectric.buildActivity(ImageSlideActivity::class.java, intent).setup().get()
        val page = activity.findViewById<ViewPager2>(R.id.idViewPager).currentItem
        val favIcon = activity.findViewById<ImageView>(R.id.imageViewFavMenuToolbar).drawable
        val filled = shadowOf(favIcon).createdFromResId == R.drawable.ic_favourite_filled
        // Page numbers print from 1, so a currentItem of 0 shows as Page 1.
        println("Page ${page + 1} of ${menuItems.size}: ${menuItems[page].lgImgURL} (id ${menuItems[page]._id})")
        println("Favourite icon: ${if (filled) "filled" else "not filled"}")
    }
}
