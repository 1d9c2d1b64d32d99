/*
 * Immutable record of one media item: its id, name, modification time, MIME type, file and
 * thumbnail paths, and size. Two records are equal only when all seven fields match, and hashCode
 * mixes the same seven fields, so equal records hash alike. Any of the four string fields may be
 * null, and equals, hashCode and toString all accept that.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFile {
  public final long id;
  public final String displayName;
  public final long dateModified;
  public final String mimeType;
  public final String path;
  public final String thumbPath;
  public final long size;

  public MediaFile(long id, String displayName, long dateModified, String mimeType, String path, String thumbPath, long size) {
      this.id = id;
      this.displayName = displayName;
      this.dateModified = dateModified;
      this.mimeType = mimeType;
      this.path = path;
      this.thumbPath = thumbPath;
      this.size = size;
  }


  public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MediaFile)) {
         return false;
      } else {
         MediaFile file = (MediaFile)other;
         // Fields are compared in declaration order; strings go through areEqual, which treats two
         // nulls as equal.
         if(this.id != file.id) {
            return false;
         } else if(!Intrinsics.areEqual(this.displayName, file.displayName)) {
            return false;
         } else if(this.dateModified != file.dateModified) {
            return false;
         } else if(!Intrinsics.areEqual(this.mimeType, file.mimeType)) {
            return false;
         } else if(!Intrinsics.areEqual(this.path, file.path)) {
            return false;
         } else if(!Intrinsics.areEqual(this.thumbPath, file.thumbPath)) {
            return false;
         } else {
            return this.size == file.size;
         }
      }
   }

   public int hashCode() {
      long id = this.id;
      // Folds the 64-bit id into 32 bits by xoring its halves, e.g. id 0x100000001 has halves 1
      // and 1 and folds to 0.
      int idHash = (int)(id ^ id >>> 32);
      String displayName = this.displayName;
      int thumbPathHash = 0;
      // A null string contributes 0 to the hash.
      int result = 31 * (idHash * 31 + (displayName == null?0:displayName.hashCode()));
      long dateModified = this.dateModified;
      String mimeType = this.mimeType;
      String path = this.path;
      String thumbPath = this.thumbPath;

      if(thumbPath != null) {
         thumbPathHash = thumbPath.hashCode();
      }

      long size = this.size;
      // Continues the chain of multiplying by 31 and adding the next field in declaration order:
      // dateModified, mimeType, path, thumbPath, then size. The int arithmetic may wrap around,
      // which changes only the value and keeps equal records hashing alike.
      return 31 * (31 * ((31 * ((result + (int)(dateModified ^ dateModified >>> 32)) * 31 + (mimeType == null?0:mimeType.hashCode()))) + (path == null?0:path.hashCode())) + thumbPathHash) + (int)(size ^ size >>> 32);
   }

   public final String toString() {
         long id = this.id;
         String displayName = this.displayName;
         long dateModified = this.dateModified;
         String mimeType = this.mimeType;
         String path = this.path;
         String thumbPath = this.thumbPath;
         long size = this.size;
         // Prints every field in declaration order; a null string field appears as the text null.
         StringBuilder builder = new StringBuilder("MediaFile(id=");
         builder.append(id);
         builder.append(", displayName=");
         builder.append(displayName);
         builder.append(", dateModified=").append(dateModified).append(", mimeType=");
         builder.append(mimeType).append(", path=").append(path).append(", thumbPath=");
         builder.append(thumbPath);
         builder.append(", size=");
         builder.append(size);
         builder.append(")");
         return builder.toString();
      }
}
