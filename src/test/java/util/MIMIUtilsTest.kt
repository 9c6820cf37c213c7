/*
 * Drives UtilObject's ad helpers against a plain Robolectric activity and reads what they did from
 * log lines under the Ads tag. Counters in UtilObject outlive a test, so setUp zeroes them. Each
 * test then sets ConfigData on the application, and idling the main looper lets a started load
 * complete and be shown.
 */
package util

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.browser.customtabs.CustomTabsIntent
import com.fennevia.main.MIMIApplication
import com.fennevia.main.model.ConfigData
import com.fennevia.mimi.R
import com.fennevia.mimi.databinding.AdapterNativeAdViewHomeScreenBinding
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import util.MIMIUtils.UtilObject

@RunWith(RobolectricTestRunner::class)
class MIMIUtilsTest {
    /**
     * A fresh activity for every test, since JUnit builds a new instance of this class per test.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Every unit id is distinct, so a log line shows which one was picked; the intervals are
     * small, so few calls reach them.
     */
    private val config = ConfigData(
        hmScrnBanId = "home-banner", favbanId = "fav-banner", banId = "menu-banner", imgViewbanId = "image-banner",
        intId = "image-int", intIdCatgry = "category-int", clickIntAdId = "click-int", backClkIntAdId = "back-int",
        natId = "exit-native", hmScreenNativAdId = "home-native", catgryScreenNativAdId = "category-native",
        intAdIntrvl = 3, intAdCtryRowScroll = 10, intAdCtryCnge = 2, clickIntIntrvl = 2, backClkIntIntrvl = 2
    )

    @Before
    fun setUp() {
        UtilObject.isInterstitialAdLoading = false
        UtilObject.imageViewedCount = 0
        UtilObject.menuCategoryChangedCount = 0
        UtilObject.resetMenuItemRowsScrolledCount()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clears the log after reading, so each call returns only the lines written since the previous
     * call; a bare call just discards earlier lines.
     */
    private fun adLogs(): List<String> = ShadowLog.getLogsForTag("Ads").map { it.msg }.also { ShadowLog.clear() }

    private fun banner(screen: String): LinearLayout =
        LinearLayout(activity).also { UtilObject.showBannerAd(activity, it, screen) }

    @Test
    fun bannerLoadsTheScreensUnitAtAdaptiveSize() {
        MIMIApplication.instance.configData = config
        for ((screen, unit) in mapOf("HOME" to "home-banner", "FAV_MENU_ITEM" to "fav-banner",
                "MENU_ITEM" to "menu-banner", "IMAGE_SLIDE" to "image-banner")) {
            val layout = banner(screen)
            val adView = layout.getChildAt(0) as AdView
            assertEquals(View.VISIBLE, layout.visibility)
            assertEquals(unit, adView.adUnitId)
            assertEquals("320x50", adView.adSize.toString())
        }
        assertEquals(4, adLogs().count { it.startsWith("banner load ") })
    }

    @Test
    fun bannerSlotHidesWithoutConfigForUnknownScreenOrEmptyId() {
        // Nothing has set configData in this test, so the slot is hidden.
        assertEquals(View.GONE, banner("HOME").visibility)
        MIMIApplication.instance.configData = ConfigData(hmScrnBanId = "")
        assertEquals(View.GONE, banner("HOME").visibility)
        // Even with config present, an unknown screen name hides the slot.
        assertEquals(View.GONE, banner("SETTINGS").visibility)
        assertTrue(adLogs().isEmpty())
    }

    @Test
    fun imagesViewedLoadAnInterstitialAtTheIntervalAndShowItOnceLoaded() {
        MIMIApplication.instance.configData = config
        adLogs()
        // With intAdIntrvl 3, views one and two load nothing and the third loads image-int.
        repeat(2) { UtilObject.onImageViewed(activity) }
        assertTrue(adLogs().isEmpty())
        UtilObject.onImageViewed(activity)
        assertEquals(listOf("interstitial load image-int"), adLogs())
        // Idling completes the load, and the loaded interstitial is shown straight away.
        idle()
        assertEquals(listOf("interstitial show image-int"), adLogs())
    }

    @Test
    fun menuRowsAddUpToTheIntervalAndACategoryChangeStartsThemOver() {
        MIMIApplication.instance.configData = config
        adLogs()
        // Rows add up across calls: 4 plus 4 gives 8, still under the 10 of intAdCtryRowScroll.
        UtilObject.onMenuItemRowsViewed(activity, 4)
        UtilObject.onMenuItemRowsViewed(activity, 4)
        // A category change sets the row total back to 0, so the next 4 rows only reach 4 and the
        // 6 after them reach 10.
        UtilObject.onMenuItemCategoryChanged(activity)
        UtilObject.onMenuItemRowsViewed(activity, 4)
        assertTrue(adLogs().isEmpty())
        UtilObject.onMenuItemRowsViewed(activity, 6)
        assertEquals(listOf("interstitial load category-int"), adLogs())
        idle()
        // This second category change reaches intAdCtryCnge 2 and loads again; the show line
        // before it came from the idle.
        UtilObject.onMenuItemCategoryChanged(activity)
        assertEquals(listOf("interstitial show category-int", "interstitial load category-int"), adLogs())
    }

    @Test
    fun clicksAndBackClicksLoadTheirOwnInterstitialAtTheirInterval() {
        for ((action, unit) in listOf<Pair<(Activity) -> Unit, String>>(
                UtilObject::onClickActionDone to "click-int", UtilObject::onBackClickActionDone to "back-int")) {
            // An interval of 0 starts the count over on the first call.
            MIMIApplication.instance.configData = ConfigData(clickIntIntrvl = 0, backClkIntIntrvl = 0)
            action(activity)
            MIMIApplication.instance.configData = config
            adLogs()
            // With an interval of 2, the first call after the reset loads nothing and the second
            // loads this action's own unit.
            action(activity)
            assertTrue(adLogs().isEmpty())
            action(activity)
            assertEquals(listOf("interstitial load $unit"), adLogs())
            // Lets the load finish, so the next pass is not held back by a load still in progress.
            idle()
        }
    }

    @Test
    fun oneInterstitialLoadsAtATimeAndAnEmptyIdLoadsNone() {
        MIMIApplication.instance.configData = config
        adLogs()
        UtilObject.showInterstitialAd(activity, "IMAGE_SLIDE")
        // A load is still in progress, so this call logs nothing even though its unit differs.
        UtilObject.showInterstitialAd(activity, "MENU_ITEM")
        assertEquals(listOf("interstitial load image-int"), adLogs())
        idle()
        MIMIApplication.instance.configData = ConfigData(intId = "")
        // An empty intId starts no load; the only line is the show from the earlier idle.
        UtilObject.showInterstitialAd(activity, "IMAGE_SLIDE")
        assertEquals(listOf("interstitial show image-int"), adLogs())
    }

    @Test
    fun negativeIntervalKeepsTheLastOne() {
        MIMIApplication.instance.configData = ConfigData(intId = "image-int", intAdIntrvl = 2)
        // With an interval of 2, this first view counts 1.
        UtilObject.onImageViewed(activity)
        MIMIApplication.instance.configData = ConfigData(intId = "image-int", intAdIntrvl = -1)
        adLogs()
        // A negative interval leaves 2 in force, so this second view reaches it and loads.
        UtilObject.onImageViewed(activity)
        assertEquals(listOf("interstitial load image-int"), adLogs())
    }

    @Test
    fun nativeAdShowsTheTemplateWhenItArrives() {
        MIMIApplication.instance.configData = config
        for ((type, unit) in mapOf("HOME_SCREEN_EXIT" to "exit-native", "HOME_SCREEN_LIST" to "home-native",
                "MENUITEM_SCREEN" to "category-native")) {
            val template = AdapterNativeAdViewHomeScreenBinding.inflate(activity.layoutInflater).nativeAdTemplateView
            adLogs()
            UtilObject.showNativeAd(activity, template, type)
            // Each type requests its own unit, and the template becomes visible only after idling
            // lets the ad arrive.
            assertEquals(listOf("native load $unit x1"), adLogs())
            idle()
            assertEquals(View.VISIBLE, template.visibility)
            assertEquals(listOf("native show $unit"), adLogs())
        }
        val template = AdapterNativeAdViewHomeScreenBinding.inflate(activity.layoutInflater).nativeAdTemplateView
        template.visibility = View.VISIBLE
        // An unknown type hides the template, even one that was visible.
        UtilObject.showNativeAd(activity, template, "OTHER")
        assertEquals(View.GONE, template.visibility)
    }

    @Test
    fun customTabOpensTheUrlWithDarkColoursAndSlideAnimations() {
        UtilObject.openURLInCustomTab(activity, "https://example.com/page")
        // The tab is started for a result, so its intent is read from that queue.
        val started = shadowOf(activity).nextStartedActivityForResult
        val intent = started.intent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/page", intent.dataString)
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        val dark = CustomTabsIntent.getColorSchemeParams(intent, CustomTabsIntent.COLOR_SCHEME_DARK)
        assertEquals(activity.getColor(R.color.primary), dark.toolbarColor)
        assertEquals(activity.getColor(R.color.primary), dark.navigationBarColor)
        assertEquals(activity.getColor(R.color.accent), dark.secondaryToolbarColor)
        assertNotNull(intent.getBundleExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE))
        // The enter animation travels in the start options rather than in the intent.
        assertEquals(android.R.anim.slide_in_left, started.options.getInt("android:activity.animEnterRes"))
    }
}
