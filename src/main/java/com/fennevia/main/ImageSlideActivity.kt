/*
 * Shows a swipeable pager of full-size images built from a list of menu items passed in the
 * launching intent, opening at a given index, with toolbar actions to favourite, download or share
 * the current page. Favourite state is stored in FavouritesSharedPreferencesManager under each
 * item's id, with a timestamp as the value; showHideFavIcon reads it to choose the toolbar icon,
 * and onToggleFavourite writes or clears it and then refreshes the icon and the page. Download and
 * share both go through downloadFile, which calls the utility directly on Android 10 and later,
 * and asks for storage permissions through Dexter first on older versions. A plain download, but
 * not a share, may then show a rating dialog controlled by two stored integers.
 */
package com.fennevia.main

import android.Manifest.permission
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.os.StrictMode.VmPolicy
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.fennevia.main.core.FavouritesSharedPreferencesManager
import com.fennevia.main.core.MIMISharedPreference
import com.fennevia.main.model.MenuItem
import com.fennevia.mimi.R
import com.fennevia.mimi.databinding.ActivityImageSlideBinding
import util.ImageViewPagerAdapter
import util.MIMIUtils.UtilObject

class ImageSlideActivity : AppCompatActivity() {
    private val TAG = "ImageSlideActivity"
    /**
     * Both lateinit fields are assigned in onCreate before the page callback and the click
     * listeners are registered, so those handlers never read them uninitialised.
     */
    private lateinit var binding: ActivityImageSlideBinding
    private lateinit var viewPagerAdapter: ImageViewPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty VmPolicy has no checks enabled, so this replaces any VM policy set earlier for
        // the whole process.
        StrictMode.setVmPolicy(VmPolicy.Builder().build())
        binding = ActivityImageSlideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        UtilObject.showBannerAd(this, binding.bannerAdViewWrapper, "IMAGE_SLIDE")
        // If the intent has no "currentMenuPos" extra, the pager opens at item 0.
        val currentPostion: Int = intent.getIntExtra("currentMenuPos", 0)
        val menuItems: ArrayList<MenuItem>? = intent.getParcelableArrayListExtra("menuItems")
        // The launching intent must carry a "menuItems" parcelable list, because the non-null
        // assertion throws when the extra is missing.
        viewPagerAdapter = ImageViewPagerAdapter(this, menuItems!!)
        binding.idViewPager.adapter = viewPagerAdapter
        // Passing false jumps straight to the requested page without a smooth-scroll animation.
        binding.idViewPager.setCurrentItem(currentPostion, false)
        binding.idViewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            // This fires repeatedly while the user drags, with position set to the leftmost
            // visible page, so the favourite icon follows the page under the finger.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                showHideFavIcon(position)
            }

            // This fires once per settled page: it records a view and syncs the icon.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                UtilObject.onImageViewed(this@ImageSlideActivity)
                showHideFavIcon(position)
            }
        })

        binding.imageViewFavMenuToolbar.setOnClickListener{
            this.onToggleFavourite()
        }
        binding.imageViewDownloadMenuToolbar.setOnClickListener{
            // The current pager index selects the item from the adapter's own list. Items with a
            // null lgImgURL do nothing.
            if(binding.idViewPager.currentItem >= 0){
                var menuItem = viewPagerAdapter.menuItems[binding.idViewPager.currentItem]
                menuItem.lgImgURL?.let { url ->
                    downloadFile(url, false)
                }
            }
        }
        // This is the same lookup as download, but shouldShare is true, so the rating dialog is
        // skipped afterwards.
        binding.imageViewShareMenuToolbar.setOnClickListener{
            if(binding.idViewPager.currentItem >= 0){
                var menuItem = viewPagerAdapter.menuItems[binding.idViewPager.currentItem]
                menuItem.lgImgURL?.let { url ->
                    downloadFile(url, true)
                }
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The view is recorded before the default back handling finishes the activity. The toolbar
        // up arrow comes through here too, by way of onSupportNavigateUp.
        UtilObject.onBackClickActionDone(this)
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun showHideFavIcon(position: Int) {
        // isFav is null when the item has no _id, and 0 when nothing is stored. Any positive
        // stored timestamp counts as a favourite, so a missing id or a value of 0 shows the
        // outline icon.
        val isFav: Long? =
            viewPagerAdapter.menuItems[position]._id?.let { menuId ->
                FavouritesSharedPreferencesManager.getLong(
                    this,
                    menuId,
                    0
                )
            }
        if (isFav != null && isFav > 0) {
            binding.imageViewFavMenuToolbar.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_favourite_filled
                )
            )
        } else {
            binding.imageViewFavMenuToolbar.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_favourite
                )
            )
        }
    }

    private fun onToggleFavourite() {
        if (binding.idViewPager.currentItem >= 0) {
            val menuItem = viewPagerAdapter.menuItems[binding.idViewPager.currentItem]
            // Because both states are read from storage rather than from the icon, the toggle
            // stays correct even if the icon is stale.
            val isFav: Long? =
                menuItem._id?.let { menuId -> FavouritesSharedPreferencesManager.getLong(this, menuId, 0) }
            val menuId = menuItem._id
            if (menuId != null) {
                // If the item is already a favourite, its entry is removed. Otherwise the current
                // time in milliseconds is stored, which is always greater than 0 and so reads back
                // as a favourite.
                if (isFav != null && isFav > 0) {
                    Toast.makeText(this, R.string.removed_from_fav, Toast.LENGTH_SHORT).show()
                    FavouritesSharedPreferencesManager.clearItem(this, menuId)
                } else {
                    FavouritesSharedPreferencesManager.putLong(
                        this,
                        menuId,
                        System.currentTimeMillis()
                    )
                    Toast.makeText(this, R.string.added_to_fav, Toast.LENGTH_SHORT).show()
                }
                // The icon is redrawn, and the page is rebound so the adapter's view reflects the
                // new state.
                showHideFavIcon(binding.idViewPager.currentItem)
                viewPagerAdapter.notifyItemChanged(binding.idViewPager.currentItem)
            }

        }

    }


    private fun downloadFile(url: String, shouldShare: Boolean) {
        // On API 29 (Q) and above, no storage permission is requested here before the utility is
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UtilObject.downloadFile(this, url, shouldShare)
            if (!shouldShare) {
                showRatingDialog()
            }
        } else {


            // Below Q, both storage permissions must be granted before downloading.
            Dexter.withContext(this)
                .withPermissions(
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.READ_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                        // download file
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            UtilObject.downloadFile(this@ImageSlideActivity, url, shouldShare)
                            if (!shouldShare) {
                                showRatingDialog()
                            }

                        }

                        // check for permanent denial of any permission
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                            // permission is denied permanently, navigate user to app settings
                            showPermissionSettingsDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        list: List<PermissionRequest>,
                        permissionToken: PermissionToken
                    ) {
                        // The request continues straight to the system prompt without showing the
                        // user any rationale.
                        permissionToken.continuePermissionRequest()
                    }
                })
                .withErrorListener { showPermissionSettingsDialog() }
                .onSameThread()
                .check()

        }
    }

    private fun showPermissionSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Permission Required")
        builder.setMessage(R.string.error_read_write_permission_missing)
        builder.setPositiveButton("Open Settings") { dialog, which ->
            openAppSettings()
        }
        builder.setNegativeButton("Cancel", null)
        builder.show()
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package" scheme URI with this app's package name opens this app's details page in
        // system settings.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 1991)
    }

    /**
     * The download count is only read here, never increased.
     */
    private fun showRatingDialog() {
        //SHow rating dialog for first 20 downloads
        val imgDownloadCount = MIMISharedPreference.getInt(this, "IMG_DOWNLOAD_COUNT", 0)
        val isRatingDone = MIMISharedPreference.getInt(this, "IS_RATING_DONE", 0)

        // With a count of 5 and a flag of 0 the dialog shows. With a count of 20 or more, or once
        // the flag is 1, it never shows.
        if (!(imgDownloadCount >= 20) && isRatingDone == 0) {
            val dialog = androidx.appcompat.app.AlertDialog.Builder(
                this,
                R.style.RateUsAlertDialog
            ).create()

            val customLayout: View = layoutInflater.inflate(R.layout.dialog_rate_us, null)
            val rateLater = customLayout.findViewById<TextView>(R.id.textViewRateLater)
            val ratingDone = customLayout.findViewById<TextView>(R.id.textViewRatingDone)
            val layoutGoToStore = customLayout.findViewById<LinearLayout>(R.id.layoutGotToStore)
            val imageStarGif = customLayout.findViewById<ImageView>(R.id.imageStarGif)

            // The star animation is loaded as a GIF, with the placeholder drawable shown while it
            // loads or if the source is null.
            Glide.with(this)
                .asGif()
                .load(R.raw.star_rating)
                .placeholder(R.drawable.ic_image_placeholder)
                .fallback(R.drawable.ic_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageStarGif)

            dialog.setView(customLayout)

            // "Rate later" leaves the flag at 0, so the dialog can appear again on the next
            // download.
            rateLater.setOnClickListener {
                dialog.dismiss()
            }

            ratingDone.setOnClickListener {
                // Only this button sets the flag, which stops the dialog from showing on later
                // downloads.
                MIMISharedPreference.putInt(this, "IS_RATING_DONE", 1)
                dialog.dismiss()
            }
            // Opening the store page neither dismisses the dialog nor sets the rating flag.
            layoutGoToStore.setOnClickListener {
                val playStoreUrl = "https://play.google.com/store/apps/details?id="
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(playStoreUrl + this.packageName)
                )
                startActivity(intent)
            }

            // Taps outside the dialog do not close it, so the user has to pick one of the buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }


}
