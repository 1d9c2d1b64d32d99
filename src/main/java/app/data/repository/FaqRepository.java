package app.data.repository;

import android.content.res.Resources;

import app.model.ExpandableFaqItem;
import app.model.FaqItem;
import app.model.IllustratedFaqItem;
import app.repository.SectionsProvider;

import com.quadatro.app.R;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FaqRepository implements SectionsProvider {
    public final Resources resources;

    public interface FaqEntry {
        int getOrder();

        FaqItem toDomain(Resources resources);
    }

    public FaqRepository(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }

    @Override
    public List<FaqItem> getFaqItems() {
        // Text entries come first in declaration order, then image entries are appended; this only
        // matters for ties, where the stable sort keeps a text entry ahead of an image entry.
        Collection textItems = ArraysKt.asList(FaqTextItem.values());
        FaqImageItem[] elements = FaqImageItem.values();
        Intrinsics.checkNotNullParameter(textItems, "$this$plus");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Capacity is the exact combined count, 10 text plus 11 image entries, so the list never
        // regrows.
        ArrayList arrayList = new ArrayList(textItems.size() + elements.length);
        arrayList.addAll(textItems);
        CollectionsKt.addAll(arrayList, elements);
        // Sorting by order interleaves the enums, e.g. text 1 and 2, image 3, text 4 through 7,
        // then image 8.
        List<FaqEntry> sorted = CollectionsKt.sortedWith(arrayList, new FaqOrderComparator());
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        // Each entry resolves its question string against the held Resources, so every call
        // rebuilds all items and looks the strings up again.
        for (FaqEntry faqEntry : sorted) {
            arrayList2.add(faqEntry.toDomain(this.resources));
        }
        return arrayList2;
    }

    /**
     * Entries whose domain form carries an illustration; each constant holds its order number,
     * question and answer resource ids, and an image URL.
     */
    public enum FaqImageItem implements FaqEntry {
        FAQ_ITEM_3(3, R.string.faq_question_3, R.string.faq_answer_3, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_3_illustration.png?alt=media"),
        FAQ_ITEM_8(8, R.string.faq_question_8, R.string.faq_answer_8, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_8_illustration.png?alt=media"),
        FAQ_ITEM_11(11, R.string.faq_question_11, R.string.faq_answer_11, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_11_illustration.png?alt=media"),
        FAQ_ITEM_13(13, R.string.faq_question_13, R.string.faq_answer_13, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_13_illustration.png?alt=media"),
        FAQ_ITEM_15(15, R.string.faq_question_15, R.string.faq_answer_15, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_15_illustration.png?alt=media"),
        FAQ_ITEM_16(16, R.string.faq_question_16, R.string.faq_answer_16, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_16_illustration.png?alt=media"),
        FAQ_ITEM_17(17, R.string.faq_question_17, R.string.faq_answer_17, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_17_illustration.png?alt=media"),
        FAQ_ITEM_18(18, R.string.faq_question_18, R.string.faq_answer_18, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_18_illustration.png?alt=media"),
        FAQ_ITEM_19(19, R.string.faq_question_19, R.string.faq_answer_19, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_19_illustration.png?alt=media"),
        FAQ_ITEM_20(20, R.string.faq_question_20, R.string.faq_answer_20, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_20_illustration.png?alt=media"),
        FAQ_ITEM_21(21, R.string.faq_question_21, R.string.faq_answer_21, "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/products%2Ffaq%2Ffaq_item_21_illustration.png?alt=media");

        public final int number;
        public final int questionResId;
        public final int answerResId;
        public final String imageUrl;

        FaqImageItem(int i, int i2, int i3, String str) {
            this.number = i;
            this.questionResId = i2;
            this.answerResId = i3;
            this.imageUrl = str;
        }

        @Override
        public int getOrder() {
            return this.number;
        }

        /**
         * Resolves only the question text; the answer id and image URL pass unchanged into an
         * IllustratedFaqItem whose number equals the order value.
         */
        @Override
        public FaqItem toDomain(Resources resources) {
            Intrinsics.checkNotNullParameter(resources, "resources");
            int i = this.number;
            String string = resources.getString(this.questionResId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(questionResId)");
            return new IllustratedFaqItem(i, string, this.answerResId, this.imageUrl);
        }
    }

    /**
     * Entries whose domain form is an expandable text item; the constructor's first value, not the
     * constant's name, is the order used for sorting.
     */
    public enum FaqTextItem implements FaqEntry {
        FAQ_ITEM_1(1, R.string.faq_question_1, R.string.faq_answer_1),
        FAQ_ITEM_2(2, R.string.faq_question_2, R.string.faq_answer_2),
        FAQ_ITEM_4(4, R.string.faq_question_4, R.string.faq_answer_4),
        FAQ_ITEM_5(5, R.string.faq_question_5, R.string.faq_answer_5),
        FAQ_ITEM_6(6, R.string.faq_question_6, R.string.faq_answer_6),
        FAQ_ITEM_7(7, R.string.faq_question_7, R.string.faq_answer_7),
        FAQ_ITEM_9(9, R.string.faq_question_9, R.string.faq_answer_9),
        FAQ_ITEM_10(10, R.string.faq_question_10, R.string.faq_answer_10),
        FAQ_ITEM_12(12, R.string.faq_question_12, R.string.faq_answer_12),
        FAQ_ITEM_14(25, R.string.faq_question_14, R.string.faq_answer_14);

        public final int number;
        public final int questionResId;
        public final int answerResId;

        FaqTextItem(int i, int i2, int i3) {
            this.number = i;
            this.questionResId = i2;
            this.answerResId = i3;
        }

        @Override
        public int getOrder() {
            return this.number;
        }

        /**
         * Same question lookup as the illustrated variant, but builds an ExpandableFaqItem from
         * the number, question text and answer resource id.
         */
        @Override
        public FaqItem toDomain(Resources resources) {
            Intrinsics.checkNotNullParameter(resources, "resources");
            int i = this.number;
            String string = resources.getString(this.questionResId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(questionResId)");
            return new ExpandableFaqItem(i, string, this.answerResId);
        }
    }
}
