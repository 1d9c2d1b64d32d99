package app.gallery4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gallery.LocalGalleryFragment
import app.gallery3.UnsplashGalleryFragment

/** The gallery's two tabs: the device's media first, then the photo search. */
class GalleryPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) LocalGalleryFragment() else UnsplashGalleryFragment()
}
