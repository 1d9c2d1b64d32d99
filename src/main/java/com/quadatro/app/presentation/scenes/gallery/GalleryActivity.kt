/*
 * Shows the gallery as a ViewPager2 tied to a TabLayout, but only once the storage permission
 * check has passed. onCreate runs the read/write storage pair through GalleryPathFilter. If
 * nothing is left, it builds the pager at once; otherwise it requests what remains.
 * onRequestPermissionsResult then either builds the pager or shows a PermissionDeniedDialog. Entry
 * and exit use paired slide animations.
 */
package com.quadatro.app.presentation.scenes.gallery

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import callbacks.ActivityCallbacks
import app.clicks.PermissionDeniedDialog
import app.gallery.GalleryClickHandler
import app.gallery4.GalleryActivityBase
import app.gallery4.GalleryPagerAdapter
import app.gallery4.GalleryPathFilter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quadatro.app.R
import ui.bindView

class GalleryActivity : GalleryActivityBase() {

    private val backButton by bindView<View>(R.id.iv_back_button)
    private val tabSelector by bindView<TabLayout>(R.id.tb_gallery_selector)
    private val viewPager by bindView<ViewPager2>(R.id.vp_gallery)
    private val adapter = GalleryPagerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Slides in from the right while the previous screen stays still; finish plays the mirror
        // exit.
        overridePendingTransition(R.anim.enter_from_right, R.anim.no_anim)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        backButton.setOnClickListener(GalleryClickHandler(this))

        // This local list shadows the companion array and holds only the entries the filter keeps,
        // which are the ones still to request.
        val requiredPermissions = requiredPermissions
            .asList()
            .filter(GalleryPathFilter(this))

        if (requiredPermissions.isEmpty()){
            setupViewPager()
        } else {
            // onRequestPermissionsResult does not compare the request code, so the 1 here is never
            // checked later.
            ActivityCompat.requestPermissions(this, requiredPermissions.toTypedArray(), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array means the request was interrupted, so it counts as not
        // granted.
        val permissionsGranted = grantResults.isNotEmpty() &&
            grantResults.none { it == PackageManager.PERMISSION_DENIED }
        // For example, results [GRANTED, DENIED] give false and show the dialog, so the pager is
        // never built.
        if (permissionsGranted){
            setupViewPager()
        } else {
            val dialog = PermissionDeniedDialog()
            dialog.show(supportFragmentManager, "permission_denied")
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right)
    }

    /**
     * Reached from onCreate or from the permission result. The adapter must be set before attach,
     * because TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
     */
    fun setupViewPager() {
        viewPager.adapter = adapter
        TabLayoutMediator(tabSelector, viewPager, ActivityCallbacks(this)).attach()
    }

    companion object {
        private val requiredPermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

}
