/*
 * Orders tutorial pages by ascending getIndex value; comparing anything that is not a TutorialPage
 * throws ClassCastException.
 */
package app.tutorial;

import com.quadatro.app.domain.model.TutorialPage;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PageIndexComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((TutorialPage) t).getIndex(), ((TutorialPage) t2).getIndex());
    }
}
