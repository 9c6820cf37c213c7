/*
 * Runs the image slide screen at API level 28 and taps download, once with both storage
 * permissions already granted and once with none. The second case follows the permission request
 * through Dexter's own activity. A granted request goes straight to the download manager; a denial
 * shows a dialog whose positive button opens the app's settings page.
 */
package com.fennevia.main

import android.Manifest.permission
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.fennevia.main.model.MenuItem
import com.fennevia.mimi.R
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Below Android 10 a download first asks for the storage permissions through Dexter. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [28])
class ImageSlideStoragePermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Puts a single item at the default position and taps download, idling so that posted work
     * runs before the test inspects the result.
     */
    private fun downloadOnOpenedScreen(): ImageSlideActivity {
        val intent = Intent(app, ImageSlideActivity::class.java)
            .putParcelableArrayListExtra("menuItems", arrayListOf(MenuItem("a", "https://example.com/a.jpg")))
        val activity = Robolectric.buildActivity(ImageSlideActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.imageViewDownloadMenuToolbar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun grantedPermissionsDownload() {
        shadowOf(app).grantPermissions(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
        downloadOnOpenedScreen()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // This class enqueues no extra download first, so the one request here comes from the tap.
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun permanentlyDeniedPermissionOpensTheSettingsDialog() {
        val activity = downloadOnOpenedScreen()
        // Dexter asks for permissions from its own activity, so the intent the screen started is
        // replayed to create it.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Answers every permission Dexter asked for with a denial.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Permission Required", shadowOf(dialog).title)
        // Clears the intents started so far, so the one read below comes from the button.
        shadowOf(app).clearNextStartedActivities()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }
}
