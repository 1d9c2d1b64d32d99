package app.tutorial;

import com.quadatro.app.domain.model.TutorialPage;

import fl.a_2;

import java.util.Comparator;

public final class PageIndexComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Ranks tutorial pages by index; other element types fail the cast.
        return a_2.b(((TutorialPage) t).getIndex(), ((TutorialPage) t2).getIndex());
    }
}
