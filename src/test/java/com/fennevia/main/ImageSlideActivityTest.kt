/*
 * Opens the image slide activity through Robolectric with a list of items and a start position. It
 * then works the toolbar and pager as a user would and checks the visible state, the stored
 * preferences, the download manager's requests and the activities started. Downloads are finished
 * by hand: complete sets a request's status and sends the completion broadcast, and lastRequest
 * reads the newest request.
 */
package com.fennevia.main

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fennevia.main.core.FavouritesSharedPreferencesManager
import com.fennevia.main.core.MIMISharedPreference
import com.fennevia.main.model.ConfigData
import com.fennevia.main.model.MenuItem
import com.fennevia.mimi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import util.MIMIUtils.UtilObject

@RunWith(RobolectricTestRunner::class)
class ImageSlideActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The third item has no id and a .png URL, for the favourite-without-id and share cases.
     */
    private val items = arrayOf(
        MenuItem("a", "https://example.com/a.jpg"),
        MenuItem("b", "https://example.com/b.jpg"),
        MenuItem(null, "https://example.com/c.png")
    )
    private val downloads = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Before
    fun setUp() {
        // UtilObject is a Kotlin object whose fields can survive from one test to the next, so an
        // interstitial left loading would hold back the ads these tests count.
        UtilObject.isInterstitialAdLoading = false
        // Real download ids start at 1; this takes Robolectric's id 0, as another app's download.
        downloads.enqueue(DownloadManager.Request(Uri.parse("https://example.com/other.jpg")))
    }

    /**
     * The defaults open the second of the three items; the list goes in as a parcelable ArrayList
     * under menuItems, and the index under currentMenuPos.
     */
    private fun open(position: Int = 1, vararg menuItems: MenuItem = items): ImageSlideActivity {
        val intent = Intent(app, ImageSlideActivity::class.java)
            .putParcelableArrayListExtra("menuItems", arrayListOf(*menuItems))
            .putExtra("currentMenuPos", position)
        // setup runs create, start, resume and the visible step, so the pager has laid out its
        // pages when this returns.
        return Robolectric.buildActivity(ImageSlideActivity::class.java, intent).setup().get()
    }

    private fun ImageSlideActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ImageView.shows(drawableId: Int) = shadowOf(drawable).createdFromResId == drawableId

    private fun ImageSlideActivity.page(position: Int): View {
        // ViewPager2's first child is the RecyclerView that holds the pages; the !! fails the test
        // when the page at that position is not laid out.
        val recycler = findViewById<ViewPager2>(R.id.idViewPager).getChildAt(0) as RecyclerView
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Marks the download finished with the given status and sends the system's broadcast. */
    private fun complete(request: ShadowRequest, status: Int = DownloadManager.STATUS_SUCCESSFUL) {
        request.status = status
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Request ids run 0, 1, 2 in order, so the count minus 1 is the newest. After setUp's request
     * and one tap, the count is 2 and this returns id 1.
     */
    private fun lastRequest() = shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).requestCount - 1L))

    @Test
    fun opensOnTheGivenPageWithItsImageAndToolbar() {
        // A stored time above 0 marks b as a favourite before the screen opens.
        FavouritesSharedPreferencesManager.putLong(app, "b", 5)
        val activity = open(1)
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.idViewPager).currentItem)
        val page = activity.page(1)
        val image = page.findViewById<ImageView>(R.id.imageViewSlide)
        // The image still shows the placeholder here; Glide's target tag on the view records that
        // b's URL was requested.
        assertTrue(image.shows(R.drawable.ic_image_placeholder))
        assertTrue(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=https://example.com/b.jpg"))
        assertTrue(page.findViewById<ImageView>(R.id.imageViewFav).shows(R.drawable.ic_favourite_filled))
        assertTrue(activity.findViewById<ImageView>(R.id.imageViewFavMenuToolbar).shows(R.drawable.ic_favourite_filled))
        assertNotNull(activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationIcon)
        // No configData is set in this test, so the banner slot stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bannerAdViewWrapper).visibility)
    }

    @Test
    fun swipeSetsTheFavouriteIconAndCountsAnImageViewed() {
        FavouritesSharedPreferencesManager.putLong(app, "a", 5)
        val activity = open(1)
        // Set after opening so that an interval of 10 is in force for the swipe; the count is
        // zeroed so only the swipe is counted.
        MIMIApplication.instance.configData = ConfigData(intAdIntrvl = 10)
        UtilObject.imageViewedCount = 0
        activity.findViewById<ViewPager2>(R.id.idViewPager).currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<ImageView>(R.id.imageViewFavMenuToolbar).shows(R.drawable.ic_favourite_filled))
        assertEquals(1, UtilObject.imageViewedCount)
    }

    @Test
    fun favouriteTogglesTheStoredTimeToastIconAndPage() {
        val activity = open(0)
        val toolbarIcon = activity.findViewById<ImageView>(R.id.imageViewFavMenuToolbar)
        activity.click(R.id.imageViewFavMenuToolbar)
        // Adding stores a time above 0; removing clears the key, which then reads as the default
        // 0.
        assertTrue(FavouritesSharedPreferencesManager.getLong(app, "a", 0) > 0)
        assertEquals(app.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast())
        assertTrue(toolbarIcon.shows(R.drawable.ic_favourite_filled))
        assertTrue(activity.page(0).findViewById<ImageView>(R.id.imageViewFav).shows(R.drawable.ic_favourite_filled))

        activity.click(R.id.imageViewFavMenuToolbar)
        assertEquals(0, FavouritesSharedPreferencesManager.getLong(app, "a", 0))
        assertEquals(app.getString(R.string.removed_from_fav), ShadowToast.getTextOfLatestToast())
        assertTrue(toolbarIcon.shows(R.drawable.ic_favourite))
        assertTrue(activity.page(0).findViewById<ImageView>(R.id.imageViewFav).shows(R.drawable.ic_favourite))
    }

    @Test
    fun favouriteOfAnItemWithoutIdStoresNothing() {
        val activity = open(2)
        activity.click(R.id.imageViewFavMenuToolbar)
        // The item's id is null, so no key is written and no toast is shown.
        assertTrue(app.getSharedPreferences("mimi_favourites", Context.MODE_PRIVATE).all.isEmpty())
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun downloadEnqueuesTheImageAndCountsItWhenComplete() {
        val activity = open(1)
        activity.click(R.id.imageViewDownloadMenuToolbar)
        val request = lastRequest()
        // The request downloads the current item's URL, and the file name keeps that URL's
        // extension.
        assertEquals(Uri.parse("https://example.com/b.jpg"), request.uri)
        assertTrue(request.destination.toString().matches(Regex(".*/Download/MIMI_\\d{17}\\.jpg")))
        // A download shows a notification on completion, while a share, below, is hidden.
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.notificationVisibility)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.download_started)))
        // Waits 2 ms between the taps; the assertion below then requires a different destination
        // for the second request.
        Thread.sleep(2)
        activity.click(R.id.imageViewDownloadMenuToolbar)
        val second = lastRequest()
        assertNotEquals(request.destination, second.destination)

        // Each successful completion adds 1 to IMG_DOWNLOAD_COUNT, matched by request id: the
        // count is 1 after the first and 2 after the second.
        complete(request)
        assertEquals(1, MIMISharedPreference.getInt(app, "IMG_DOWNLOAD_COUNT", 0))
        assertEquals(app.getString(R.string.msg_file_saved), ShadowToast.getTextOfLatestToast())
        complete(second)
        assertEquals(2, MIMISharedPreference.getInt(app, "IMG_DOWNLOAD_COUNT", 0))
    }

    @Test
    fun failedDownloadIsNeitherCountedNorShared() {
        val activity = open(1)
        activity.click(R.id.imageViewDownloadMenuToolbar)
        // A failed download and a failed share leave the count at 0, show the error toast and
        // start no chooser.
        complete(lastRequest(), DownloadManager.STATUS_FAILED)
        activity.click(R.id.imageViewShareMenuToolbar)
        complete(lastRequest(), DownloadManager.STATUS_FAILED)
        assertEquals(0, MIMISharedPreference.getInt(app, "IMG_DOWNLOAD_COUNT", 0))
        assertEquals(app.getString(R.string.errorOccurred), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun downloadOfAUrlWithoutDotEnqueuesNothing() {
        val activity = open(0, MenuItem("x", "image"))
        activity.click(R.id.imageViewDownloadMenuToolbar)
        // Only setUp's request exists, since the URL image has no dot to take an extension from.
        assertEquals(1, shadowOf(downloads).requestCount)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.errorOccurred)))
    }

    @Test
    fun shareDownloadsHiddenThenOpensTheChooser() {
        val activity = open(2)
        // Item c has no id, which does not stop sharing.
        activity.click(R.id.imageViewShareMenuToolbar)
        val request = lastRequest()
        assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, request.notificationVisibility)
        assertEquals(null, ShadowDialog.getLatestDialog())

        // The chooser starts only after the completion broadcast, with the downloaded file's URI
        // as the stream; a share never adds to the download count.
        complete(request)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().matches(Regex("file:.*/Download/MIMI_\\d{17}\\.png")))
        assertEquals("MIMI", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(app.getString(R.string.share_app_content) + app.packageName, send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(0, MIMISharedPreference.getInt(app, "IMG_DOWNLOAD_COUNT", 0))
    }

    @Test
    fun rateUsDialogFollowsADownloadUntilRated() {
        val activity = open(0)
        // IMG_DOWNLOAD_COUNT is 0 and no rating is recorded, so the dialog appears right after the
        // tap, before any download completes.
        activity.click(R.id.imageViewDownloadMenuToolbar)
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val star = dialog.findViewById<ImageView>(R.id.imageStarGif)
        assertTrue(star.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=${R.raw.star_rating}"))
        dialog.findViewById<View>(R.id.layoutGotToStore).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, store.dataString)
        // Rate later only closes the dialog; the next download shows it again.
        dialog.findViewById<View>(R.id.textViewRateLater).performClick()
        assertFalse(dialog.isShowing)

        activity.click(R.id.imageViewDownloadMenuToolbar)
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.textViewRatingDone).performClick()
        assertFalse(dialog.isShowing)
        // Rating done stores 1 under IS_RATING_DONE. After that a download shows no new dialog,
        // and the latest dialog stays the closed one.
        assertEquals(1, MIMISharedPreference.getInt(app, "IS_RATING_DONE", 0))
        activity.click(R.id.imageViewDownloadMenuToolbar)
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun rateUsDialogStopsAtTwentyDownloads() {
        // At a stored count of 20 the dialog no longer appears.
        MIMISharedPreference.putInt(app, "IMG_DOWNLOAD_COUNT", 20)
        open(0).click(R.id.imageViewDownloadMenuToolbar)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun backAndUpEachCountABackClickAndFinish() {
        // With an interval of 1, every back action loads the back-click unit.
        MIMIApplication.instance.configData = ConfigData(backClkIntAdId = "back-unit", backClkIntIntrvl = 1)
        ShadowLog.clear()
        val back = open()
        @Suppress("DEPRECATION")
        back.onBackPressed()
        // Idling lets the first load end, so the one-load-at-a-time rule does not hold back the
        // second.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(back.isFinishing)
        val up = open()
        shadowOf(up).clickMenuItem(android.R.id.home)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(up.isFinishing)
        assertEquals(2, ShadowLog.getLogsForTag("Ads").count { it.msg == "interstitial load back-unit" })
    }
}
