/*
 * Gathers app-wide helpers that open links in a styled Custom Tab, place banner and native ads,
 * pace interstitial ads by counting user actions, and download files through the system download
 * manager. Ad unit ids and pacing thresholds are read from the application's config data on each
 * call, and an empty or null id hides the ad slot or skips the load. Every counter, the loading
 * flag and the download map live in the companion object, so all screens share them for the life
 * of the process. downloadFile enqueues a download and records it in downloadQueueMap under its
 * id. The completion receiver later looks up that id and shares the file, counts it or reports a
 * failure.
 */
package util

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.fennevia.main.MIMIApplication
import com.fennevia.main.core.MIMISharedPreference
import com.fennevia.main.model.FileDownloadMetaData
import com.fennevia.mimi.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class MIMIUtils {

    /**
     * Every member lives in the companion object, so callers reach them through the class name
     * without an instance, and all state here is process-wide.
     */
    companion object UtilObject {

        val TAG = "Utils"

        /**
         * Maps each id returned by DownloadManager.enqueue to the file's full path and share flag;
         * the completion receiver removes the entry once it handles that id.
         */
        val downloadQueueMap: HashMap<Long, FileDownloadMetaData> = HashMap()

        /**
         * The application context that the completion receiver is registered on.
         */
        private var downloadReceiverContext: Context? = null


        /**
         * True from the moment an interstitial load starts until either load callback fires; while
         * it is set, further showInterstitialAd calls return without loading.
         */
        var isInterstitialAdLoading = false

        var imageViewedCount = 0

        /**
         * Thresholds start at 0, so until config data supplies a value every counted event meets
         * its threshold at once; the same holds for the other threshold fields below.
         */
        var imageViewedThreshold = 0

        var menuItemRowsScrolledCount = 0

        /**
         * Compared against a running sum of rows passed in by callers, not against a count of
         * calls.
         */
        var menuItemRowsScrolledThreshold = 0

        var menuCategoryChangedCount = 0

        var menuCategoryChangedThreshold = 0

        // ****************** Interstitial Ad Variables *******************

        private var mInterstitialAd: InterstitialAd? = null

        /**
         * Opens the URL in a Custom Tab tinted with the app's primary and accent colours, using
         * the same platform slide pair when the tab opens and when it closes.
         */
        fun openURLInCustomTab(activity: Activity, url: String) {
            val builder = CustomTabsIntent.Builder()
            val defaultColors = CustomTabColorSchemeParams.Builder()
                    .setNavigationBarColor(ContextCompat.getColor(activity, R.color.primary))
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.primary))
                    .setSecondaryToolbarColor(ContextCompat.getColor(activity, R.color.accent))
                    .build()
            // The app colours apply to every colour scheme, light and dark.
            builder.setDefaultColorSchemeParams(defaultColors)
            builder.setStartAnimations(
                    activity,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
            )
            builder.setExitAnimations(
                    activity,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
            )
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        }

        /**
         * Picks the banner unit id for the screen, then either hides the layout or appends a new
         * adaptive AdView to it and starts loading. An unknown screen name or uninitialised config
         * gives an empty id, so the slot is set to GONE. Each call that finds an id adds another
         * AdView to the layout.
         */
        fun showBannerAd(activity: Activity,
                         layout: LinearLayout,
                         screenName: String) {
            var unitId: String?

            if (MIMIApplication.instance.isConfigDataInitialised) {
                // Each screen name maps to its own config field; the match is exact and
                // case-sensitive.
                when (screenName) {
                    "HOME" -> {
                        unitId = MIMIApplication.instance.configData.hmScrnBanId
                    }
                    "FAV_MENU_ITEM" -> {
                        unitId = MIMIApplication.instance.configData.favbanId
                    }
                    "MENU_ITEM" -> {
                        unitId = MIMIApplication.instance.configData.banId
                    }
                    "IMAGE_SLIDE" -> {
                        unitId = MIMIApplication.instance.configData.imgViewbanId
                    }
                    else -> {
                        unitId = ""
                    }
                }
            } else {
                unitId = ""
            }

            // Both null and empty ids hide the slot and stop here, before any AdView is created.
            if (unitId.isNullOrEmpty()) {
                layout.visibility = View.GONE
                return
            }

            val adView = AdView(activity)
            // The size comes from the layout's current width, so a call made before layout takes
            // the full-screen-width fallback inside getAdSize.
            adView.adSize = getAdSize(activity, layout)

            adView.adUnitId = unitId
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            layout.addView(adView)
            layout.visibility = View.VISIBLE
        }

        /**
         * Converts the available width from pixels to dp and asks for an anchored adaptive banner
         * of that width in the current orientation. For example, 1080 px at density 2.75 gives 392
         * dp, because toInt truncates 392.7. Any exception falls back to the fixed SMART_BANNER
         * size.
         */
        private fun getAdSize(activity: Activity, layout: LinearLayout): AdSize {
            try {
                // Determine the screen width to use for the ad width.
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                val density = outMetrics.density

                var adWidthPixels = layout.width.toFloat()

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels.toFloat()
                }

                val adWidth = (adWidthPixels / density).toInt()

                // Get adaptive ad size and return for setting on the ad view.
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

            } catch (ex: Exception) {
                return AdSize.SMART_BANNER
            }
        }

        /**
         * Counts one image view and shows an interstitial once the count reaches the configured
         * interval. With intAdIntrvl of 3, the third call sees 3 >= 3, resets the count to 0 and
         * requests an ad. A negative config value leaves the previous threshold in place.
         */
        fun onImageViewed(activity: Activity) {
            if (MIMIApplication.instance.isConfigDataInitialised &&
                    MIMIApplication.instance.configData.intAdIntrvl >= 0) {
                imageViewedThreshold = MIMIApplication.instance.configData.intAdIntrvl
            }

            imageViewedCount++

            if (imageViewedCount >= imageViewedThreshold) {
                // Reset before the request, so the next ad needs another full interval of views
                // even if this load is skipped.
                imageViewedCount = 0
                showInterstitialAd(activity, "IMAGE_SLIDE")
            }
        }

        /**
         * Adds the rows just viewed to a running total and asks for an interstitial once the total
         * reaches the threshold; showInterstitialAd is what clears the total. With a threshold of
         * 20, three calls of 8 rows reach 24 on the third and trigger.
         */
        fun onMenuItemRowsViewed(activity: Activity, rowsViewed: Int) {
            if (MIMIApplication.instance.isConfigDataInitialised &&
                    MIMIApplication.instance.configData.intAdCtryRowScroll >= 0) {
                menuItemRowsScrolledThreshold =
                        MIMIApplication.instance.configData.intAdCtryRowScroll
            }

            menuItemRowsScrolledCount += rowsViewed

            if (menuItemRowsScrolledCount >= menuItemRowsScrolledThreshold) {
                showInterstitialAd(activity, "MENU_ITEM")
            }
        }

        /**
         * A category change first clears the row total, so rows scrolled in the old category do
         * not carry over. It then counts the change toward its own threshold.
         */
        fun onMenuItemCategoryChanged(activity: Activity) {
            if (MIMIApplication.instance.isConfigDataInitialised &&
                    MIMIApplication.instance.configData.intAdCtryCnge >= 0) {
                menuCategoryChangedThreshold =
                        MIMIApplication.instance.configData.intAdCtryCnge
            }

            resetMenuItemRowsScrolledCount()

            menuCategoryChangedCount++

            if (menuCategoryChangedCount >= menuCategoryChangedThreshold) {
                menuCategoryChangedCount = 0
                showInterstitialAd(activity, "MENU_ITEM")
            }
        }

        fun resetMenuItemRowsScrolledCount() {
            menuItemRowsScrolledCount = 0
        }

        /**
         * Chooses the interstitial unit id by screen name, loads the ad and shows it on the given
         * activity as soon as it arrives. Names other than MENU_ITEM, ON_CLICK_ACTION and
         * ON_BACK_CLICK_ACTION, such as IMAGE_SLIDE, use the general intId.
         */
        fun showInterstitialAd(activity: Activity, screenName: String) {
            // Runs before the early returns, so the row total is cleared even when no ad is
            // loaded.
            resetMenuItemRowsScrolledCount()

            // Only one load runs at a time; a request made meanwhile is dropped, not queued.
            if (isInterstitialAdLoading) return

            val adId: String?
            if (screenName == "MENU_ITEM") {
                adId = if (MIMIApplication.instance.isConfigDataInitialised &&
                        !MIMIApplication.instance.configData.intIdCatgry.isNullOrEmpty()) {
                    MIMIApplication.instance.configData.intIdCatgry
                } else {
                    ""
                }
            } else if (screenName == "ON_CLICK_ACTION") {
                adId = if (MIMIApplication.instance.isConfigDataInitialised &&
                        !MIMIApplication.instance.configData.clickIntAdId.isNullOrEmpty()) {
                    MIMIApplication.instance.configData.clickIntAdId
                } else {
                    ""
                }
            } else if (screenName == "ON_BACK_CLICK_ACTION") {
                adId = if (MIMIApplication.instance.isConfigDataInitialised &&
                    !MIMIApplication.instance.configData.backClkIntAdId.isNullOrEmpty()) {
                    MIMIApplication.instance.configData.backClkIntAdId
                } else {
                    ""
                }
            } else {
                adId = if (MIMIApplication.instance.isConfigDataInitialised &&
                        !MIMIApplication.instance.configData.intId.isNullOrEmpty()) {
                    MIMIApplication.instance.configData.intId
                } else {
                    ""
                }
            }

            if (adId.isNullOrEmpty()) return

            // Set before the load so that calls arriving before the callback return at the loading
            // check; both callbacks clear it.
            isInterstitialAdLoading = true
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(activity, adId, adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            isInterstitialAdLoading = false
                            mInterstitialAd = interstitialAd
                            interstitialAd.show(activity)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            isInterstitialAdLoading = false
                            mInterstitialAd = null
                        }
                    })
        }

        /**
         * Enqueues the URL with the system DownloadManager into the public Downloads folder and
         * returns the download id. It returns -1 after an error toast when the URL is null or
         * empty or any step throws. The id keys downloadQueueMap so that the completion receiver
         * can find the path and share flag.
         */
        fun downloadFile(context: Context, url: String?, shouldShare: Boolean): Long {
            try {
                if (url == null || url.isEmpty()) {
                    Toast.makeText(context, R.string.errorOccurred, Toast.LENGTH_SHORT).show()
                    return -1
                }

                // Takes everything from the last dot onward, dot included, so a URL ending in
                // photo.jpg gives .jpg. A URL with no dot makes lastIndexOf return -1, substring
                // throws, and the catch returns -1.
                val fileExtn = url.substring(url.lastIndexOf("."))

                // The extension sits inside quotes in the pattern, so it is copied as literal text
                // after the millisecond-precision timestamp, which keeps each download's name apart.
                val fileName = context.getString(R.string.app_name) +
                        "_" + SimpleDateFormat("yyyyMMddHHmmssSSS'${fileExtn}'")
                        .format(Date())
                // The full path is built separately from the request's destination so that it can
                // be stored for sharing; both use the same folder and fileName.
                val destination = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .toString() + "/" + fileName
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE)
                        as DownloadManager

                // Registered once, on the application context, so that no screen is held and each
                // download is heard once.
                val appContext = context.applicationContext
                // Compares against the stored context, so later downloads skip registration after
                // the first.
                if (downloadReceiverContext != appContext) {
                    appContext.registerReceiver(onFileDownloadComplete,
                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                    downloadReceiverContext = appContext
                }
                val uri = Uri.parse(url)

                val request = DownloadManager.Request(uri)
                request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, fileName)

                // With sharing, the system notification is hidden entirely; otherwise it stays
                // visible and remains after completion.
                if (shouldShare) {
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_HIDDEN)
                } else {
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                }

                request.setTitle(fileName)

                Toast.makeText(context, R.string.download_started,
                        Toast.LENGTH_SHORT).show()

                // enqueue only queues the transfer; completion is reported later through the
                // broadcast receiver.
                val downloadId = manager.enqueue(request)

                // Recorded after enqueue because the key is the id that enqueue returns.
                downloadQueueMap[downloadId] = FileDownloadMetaData(destination, shouldShare)

                return downloadId
            } catch (ex: Exception) {
                Toast.makeText(context, R.string.errorOccurred, Toast.LENGTH_SHORT).show()
            }

            return -1
        }

        /**
         * Handles each download-complete broadcast in one of three ways. A failed download is
         * dropped with an error toast. A successful download marked for sharing opens the share
         * chooser. Anything else increments the stored IMG_DOWNLOAD_COUNT and shows a saved toast,
         * and ids missing from downloadQueueMap also take this last path.
         */
        var onFileDownloadComplete: BroadcastReceiver =
                object : BroadcastReceiver() {
                    override fun onReceive(ctxt: Context?, intent: Intent?) {
                        val referenceId = intent!!.getLongExtra(
                                DownloadManager.EXTRA_DOWNLOAD_ID, -1)

                        // The extra defaults to -1 when absent, so this check skips broadcasts
                        // that carry no download id.
                        if (referenceId > 0) {
                            val downloadMetaData = downloadQueueMap[referenceId]

                            // A failed download is reported too; it is neither shared nor counted.
                            if (ctxt != null && !isDownloadSuccessful(ctxt, referenceId)) {
                                downloadQueueMap.remove(referenceId)
                                Toast.makeText(ctxt, R.string.errorOccurred,
                                        Toast.LENGTH_SHORT).show()
                            } else if (downloadMetaData != null && downloadMetaData.shouldShare) {
                                if (ctxt != null) {
                                    val fileMetaData = downloadQueueMap[referenceId]

                                    if (fileMetaData != null) {
                                        val filePath = fileMetaData.filePath

                                        if (filePath != null) {
                                            shareImage(ctxt, filePath)
                                        }
                                    }
                                    // Removed here only when a context was supplied.
                                    downloadQueueMap.remove(referenceId)
                                }
                            } else {
                                if (ctxt != null) {
                                    // Read, then written back with one added.
                                    val downloadCount = MIMISharedPreference
                                            .getInt(ctxt, "IMG_DOWNLOAD_COUNT", 0)

                                    MIMISharedPreference.putInt(ctxt, "IMG_DOWNLOAD_COUNT",
                                            downloadCount + 1)
                                }

                                Toast.makeText(ctxt, R.string.msg_file_saved,
                                        Toast.LENGTH_SHORT).show()
                                downloadQueueMap.remove(referenceId)
                            }
                        }
                    }
                }

        /**
         * Looks up the row for the id. Only STATUS_SUCCESSFUL gives true; a missing row gives
         * false. use closes the cursor on every path, including the return from inside the block.
         */
        private fun isDownloadSuccessful(context: Context, downloadId: Long): Boolean {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
            }
        }

        /**
         * Sends the file to a chooser as an image stream, with the app name as subject and the
         * share text followed by the package name. Any exception shows an error toast instead.
         */
        private fun shareImage(context: Context, filePath: String) {
            try {
                val uri = Uri.parse("file:///$filePath")
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "image/*"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                        context.getString(R.string.app_name))
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        context.getString(R.string.share_app_content) + context.packageName)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)

                // The receiver's context is the application, which starts activities in a new task.
                context.startActivity(Intent.createChooser(sharingIntent, "Share image")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (ex: Exception) {
                Toast.makeText(context, R.string.errorOccurred,
                        Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Loads one native ad into the template for the given slot type, or hides the template
         * when no unit id is found. The template is made visible only once an ad arrives, so a
         * failed load leaves its visibility as it was.
         */
        fun showNativeAd(activity: Activity,
                         nativeAdView: TemplateView,
                         type: String) {

            var adUnitId: String?

            if(MIMIApplication.instance.isConfigDataInitialised) {
                when (type) {

                    "HOME_SCREEN_EXIT" -> {
                        adUnitId = MIMIApplication.instance.configData.natId
                    }

                    "HOME_SCREEN_LIST" -> {
                        adUnitId = MIMIApplication.instance.configData.hmScreenNativAdId
                    }

                    "MENUITEM_SCREEN" -> {
                        adUnitId = MIMIApplication.instance.configData.catgryScreenNativAdId
                    }

                    else -> {
                        adUnitId = ""
                    }

                }
            } else {
                adUnitId = ""
            }

            if (!adUnitId.isNullOrEmpty()) {
                val builder = AdLoader.Builder(activity, adUnitId)
                builder.forNativeAd { nativeAd ->
                    nativeAdView.visibility = View.VISIBLE

                    nativeAdView.setNativeAd(nativeAd)
                }
                val adLoader = builder
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                // Load failures are ignored.
                            }
                        })
                        .withNativeAdOptions(NativeAdOptions.Builder().build()).build()

                // The second argument asks for a single ad, so the forNativeAd callback fills the
                // one template.
                adLoader.loadAds(AdRequest.Builder().build(), 1)
            } else {
                nativeAdView.visibility = View.GONE
            }
        }

        private var onClickActionCount = 0

        private var onClickActionThresholdCount = 0

        /**
         * Follows the same counting pattern as image views. With clickIntIntrvl of 5, the fifth
         * click shows an ON_CLICK_ACTION interstitial and restarts the count.
         */
        fun onClickActionDone(activity: Activity) {

            if (MIMIApplication.instance.isConfigDataInitialised &&
                    MIMIApplication.instance.configData.clickIntIntrvl >= 0) {
                onClickActionThresholdCount =
                        MIMIApplication.instance.configData.clickIntIntrvl
            }

            onClickActionCount++

            if (onClickActionCount >= onClickActionThresholdCount) {
                // Reset before the ad request, so the count restarts even if showInterstitialAd
                // returns early because a load is under way or the id is empty.
                onClickActionCount = 0
                showInterstitialAd(activity, "ON_CLICK_ACTION")
            }
        }


        private var onBackClickActionCount = 0

        private var onBackClickActionThresholdCount = 0

        /**
         * Back presses are paced apart from clicks, with their own counter, threshold and unit id,
         * so the two never share progress toward an ad.
         */
        fun onBackClickActionDone(activity: Activity) {

            if (MIMIApplication.instance.isConfigDataInitialised &&
                    MIMIApplication.instance.configData.backClkIntIntrvl >= 0) {
                onBackClickActionThresholdCount =
                        MIMIApplication.instance.configData.backClkIntIntrvl
            }

            onBackClickActionCount++

            if (onBackClickActionCount >= onBackClickActionThresholdCount) {
                onBackClickActionCount = 0
                showInterstitialAd(activity, "ON_BACK_CLICK_ACTION")
            }
        }
    }
}
