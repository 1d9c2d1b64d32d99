package app.tutorial;

import com.quadatro.app.domain.model.Tutorial;
import com.quadatro.app.domain.model.TutorialPage;

import app.templatelayout.Serializer;
import app.collect.r_2;
import gl.Continuation;
import ol.Intrinsics;
import ol.Reflection;
import usecase.UseCase;
import zl.CoroutineDispatcher;

import java.util.List;

/**
 * Turns a tutorial JSON string into its list of pages.
 */
public final class TutorialRepository extends UseCase<String, List<? extends TutorialPage>> {
    public final Serializer jsonSerializer;

    public TutorialRepository(Serializer jsonSerializer, CoroutineDispatcher ioDispatcher) {
        // Java requires super first, so the dispatcher reaches UseCase before the check below.
        super(ioDispatcher);
        Intrinsics.e(jsonSerializer, "jsonSerializer");
        Intrinsics.e(ioDispatcher, "ioDispatcher");
        this.jsonSerializer = jsonSerializer;
    }

    // Parses the tutorial JSON and returns its pages ordered by index.
    @Override
    public Object run(String str, Continuation<? super List<? extends TutorialPage>> continuation) {
        // Sorting makes the page order in the JSON irrelevant to the result.
        return r_2.C(((Tutorial) this.jsonSerializer.deserialize(str, Reflection.a(Tutorial.class))).getPages(), new PageIndexComparator());
    }
}
