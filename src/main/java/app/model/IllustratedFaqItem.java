/*
 * Holds one immutable FAQ entry that adds an illustration address to the question text, answer
 * resource id and position that FaqItem requires, and lets Android pass it between components as a
 * Parcel. Equality, hashing and printing cover all four fields. writeToParcel and the nested
 * creator must handle the fields in the same order: index, question, answer id, illustration.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class IllustratedFaqItem implements FaqItem, Parcelable {
    /**
     * Android looks up this static field by name when it rebuilds instances from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<IllustratedFaqItem> CREATOR = new IllustratedFaqItemCreator();
    public final int answerResId;

    public final int index;
    public final String illustrationUrl;
    public final String questionText;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IllustratedFaqItem)) {
            return false;
        }
        IllustratedFaqItem that = (IllustratedFaqItem) other;
        return this.index == that.index && Intrinsics.areEqual(this.questionText, that.questionText) && this.answerResId == that.answerResId && Intrinsics.areEqual(this.illustrationUrl, that.illustrationUrl);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field folds in as result*31 + field hash, in the same order equals compares them.
        // Integer.hashCode returns the int itself, so index 2 and answerResId 5 contribute 2 and 5
        // directly.
        return (((((Integer.hashCode(this.index) * 31) + this.questionText.hashCode()) * 31) + Integer.hashCode(this.answerResId)) * 31) + this.illustrationUrl.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "IllustratedFaqItem(index=" + this.index + ", questionText=" + this.questionText + ", answerResId=" + this.answerResId + ", illustrationUrl=" + this.illustrationUrl + ")";
    }

    /**
     * questionText and illustrationUrl must be non-null. index and answerResId are stored as
     * given, with no range check.
     */
    public IllustratedFaqItem(int index, String questionText, int answerResId, String illustrationUrl) {
        Intrinsics.checkNotNullParameter(questionText, "questionText");
        Intrinsics.checkNotNullParameter(illustrationUrl, "illustrationUrl");
        this.index = index;
        this.questionText = questionText;
        this.answerResId = answerResId;
        this.illustrationUrl = illustrationUrl;
    }

    @Override // app.model.FaqItem
    public int getIndex() {
        return this.index;
    }

    @Override // app.model.FaqItem
    public String getQuestionText() {
        return this.questionText;
    }

    @Override // app.model.FaqItem
    public int getAnswerResId() {
        return this.answerResId;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The field order here is the wire format. createFromParcel reads two ints and two strings
        // in exactly this sequence, so reordering either side mixes up the fields.
        out.writeInt(this.index);
        out.writeString(this.questionText);
        out.writeInt(this.answerResId);
        out.writeString(this.illustrationUrl);
    }

    public static final class IllustratedFaqItemCreator implements Parcelable.Creator<IllustratedFaqItem> {
        @Override // android.os.Parcelable.Creator
        public IllustratedFaqItem createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // If the parcel yields a null string, the constructor's non-null checks reject it
            // instead of producing an item.
            return new IllustratedFaqItem(in.readInt(), in.readString(), in.readInt(), in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public IllustratedFaqItem[] newArray(int size) {
            return new IllustratedFaqItem[size];
        }
    }
}
