/*
 * A FAQ entry holding its position, question text and an answer resource id, made Parcelable so it
 * can be written to an Android Parcel and rebuilt from one. writeToParcel and
 * FaqItemCreator.createFromParcel must handle the fields in the same order: index, questionText,
 * answerResId. equals, hashCode and toString cover all three.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Hashing;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableFaqItem implements FaqItem, Parcelable {
    public static final Parcelable.Creator<ExpandableFaqItem> CREATOR = new FaqItemCreator();
    public final int answerResId;
    public final int index;
    public final String questionText;

    private static final class FaqItemCreator implements Parcelable.Creator {
        public Object[] newArray(int i) {
            return new ExpandableFaqItem[i];
        }

        public ExpandableFaqItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, which matches the write order. A null
            // string read from the parcel makes the constructor throw.
            return new ExpandableFaqItem(parcel.readInt(), parcel.readString(), parcel.readInt());
        }
    }

    public int describeContents() {
        // Returning 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpandableFaqItem)) {
            return false;
        }
        ExpandableFaqItem other = (ExpandableFaqItem) obj;
        if (this.index != other.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.questionText, other.questionText)) {
            return false;
        }
        if (this.answerResId != other.answerResId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so index and answerResId enter the hash as
        // their raw ints; questionText is folded in through Hashing.combine.
        return Integer.hashCode(this.answerResId) + Hashing.combine(this.questionText, Integer.hashCode(this.index) *
                31, 31);
    }

    public String toString() {
        int i = this.index;
        String str = this.questionText;
        int i2 = this.answerResId;

        return (
                new StringBuilder()
                        .append("ExpandableFaqItem(index=")
                        .append(i)
                        .append(", questionText=")
                        .append(str)
                        .append(", answerResId=").append(i2).append(")")).toString();
    }

    public ExpandableFaqItem(int i, String str, int i2) {
        Intrinsics.checkNotNullParameter(str, "questionText");
        this.index = i;
        this.questionText = str;
        this.answerResId = i2;
    }

    public int getAnswerResId() {
        return this.answerResId;
    }

    public int getIndex() {
        return this.index;
    }

    public String getQuestionText() {
        return this.questionText;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The three writes fix the order that createFromParcel reads back.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.index);
        parcel.writeString(this.questionText);
        parcel.writeInt(this.answerResId);
    }
}
