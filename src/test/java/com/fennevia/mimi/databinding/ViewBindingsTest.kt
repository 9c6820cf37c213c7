/*
 * Inflates several generated bindings with a themed inflater and checks that each exposes its
 * views under their ids. It then binds an empty layout to check the error message a missing view
 * produces.
 */
package com.fennevia.mimi.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.fennevia.mimi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    /**
     * Wraps the application in the app theme so that themed widgets in these layouts can inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachBindingInflatesItsLayoutAndBindsEveryView() {
        val main = ActivityMainBinding.inflate(inflater)
        // The drawer is the main layout's root, so both properties hold the same view.
        assertSame(main.root, main.navigationDrawer)
        assertEquals(R.id.navigationView, main.navigationView.id)
        val menuList = ActivityMenuItemListBinding.inflate(inflater)
        assertEquals(R.id.view_pager, menuList.viewPager.id)
        assertEquals(R.id.tabsLayout, menuList.tabsLayout.id)
        assertEquals(R.id.nativeAdTemplateView, AdapterNativeAdViewHomeScreenBinding.inflate(inflater).nativeAdTemplateView.id)
        assertEquals(R.id.nativeAdTemplateView, AdapterNativeAdViewMenuItemScreenBinding.inflate(inflater).nativeAdTemplateView.id)
        val parent = FrameLayout(context)
        // With attaching on, the binding's root must end up as a child of the given parent.
        val rateUs = DialogRateUsBinding.inflate(inflater, parent, true)
        assertSame(parent, rateUs.root.parent)
        assertEquals(R.id.textViewRatingDone, rateUs.textViewRatingDone.id)
    }

    @Test
    fun aMissingViewIsNamedInTheError() {
        // An empty FrameLayout has no children, so bind fails at its first lookup, which the
        // message shows is imageStarGif.
        val error = runCatching { DialogRateUsBinding.bind(FrameLayout(context)) }.exceptionOrNull()
        assertEquals("Missing required view with ID: com.fennevia.mimi:id/imageStarGif", error?.message)
    }
}
