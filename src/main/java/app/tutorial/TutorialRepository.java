/*
 * A use case that turns a serialized tutorial string into its pages; the dispatcher goes to the
 * UseCase base and the serializer does the parsing.
 */
package app.tutorial;

import com.quadatro.app.domain.model.Tutorial;
import com.quadatro.app.domain.model.TutorialPage;

import app.templatelayout.Serializer;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import usecase.UseCase;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.List;

public final class TutorialRepository extends UseCase<String, List<? extends TutorialPage>> {
    public final Serializer jsonSerializer;

    public TutorialRepository(Serializer jsonSerializer, CoroutineDispatcher ioDispatcher) {
        super(ioDispatcher);
        Intrinsics.checkNotNullParameter(jsonSerializer, "jsonSerializer");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.jsonSerializer = jsonSerializer;
    }

    // Parses the tutorial JSON and returns its pages ordered by index.
    @Override
    public Object run(String str, Continuation<? super List<? extends TutorialPage>> continuation) {
        // The continuation is unused because deserializing and sorting run directly; pages with
        // equal indexes keep their parsed order because sortedWith is stable.
        return CollectionsKt.sortedWith(((Tutorial) this.jsonSerializer.deserialize(str, Reflection.getOrCreateKotlinClass(Tutorial.class))).getPages(), new PageIndexComparator());
    }
}
