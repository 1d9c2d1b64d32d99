/*
 * Share destinations offered by the export sheet, each carrying its icon drawable, label string
 * and display position; position equals the constant's ordinal for every entry, from 0 for DEVICE
 * to 4 for WHATSAPP.
 */
package app.sharing;

import com.quadatro.app.R;

public enum ExportTarget {
  DEVICE(R.drawable.ic_phone, R.string.to_device, 0),
  INSTAGRAM(R.drawable.ic_instagram, R.string.instagram, 1),
  FACEBOOK(R.drawable.ic_facebook, R.string.facebook, 2),
  SNAPCHAT(R.drawable.ic_snapchat, R.string.snapchat, 3),
  WHATSAPP(R.drawable.ic_whatsapp, R.string.whatsapp, 4);

  ExportTarget(int iconRes, int labelRes, int position) {
    this.iconRes = iconRes;
    this.labelRes = labelRes;
    this.position = position;
  }

  public final int iconRes;

  public final int labelRes;

  public final int position;
}
