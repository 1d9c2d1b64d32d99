package app.gallery

import android.content.DialogInterface

/** OK on the camera-permission notice: closes the notice; the gallery stays open. */
class PermissionDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
