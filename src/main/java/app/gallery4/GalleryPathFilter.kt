package app.gallery4

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Keeps the storage permissions the gallery still has to ask for: those not granted yet. When
 * none is left the pager is set up without a prompt.
 */
class GalleryPathFilter(private val context: Context) : (String) -> Boolean {
    override fun invoke(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
}
