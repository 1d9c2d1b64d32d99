package usecase;

import kotlin.coroutines.Continuation;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

import result.Result;

import failures.ErrorResult;

import kotlinx.coroutines.CoroutineDispatcher;

abstract public class UseCase<Params, Type> {

    public final CoroutineDispatcher dispatcher;

    public UseCase(CoroutineDispatcher dispatcher) {
        // A null dispatcher fails at construction, not later when execute switches to it.
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
    }

    /**
     * Continuation-passing form. The return is either the value or a suspension marker, with the
     * outcome delivered through continuation.
     */
    abstract
    public Object run(Params params, Continuation<? super Type> continuation)
            throws IOException, InterruptedException, ExecutionException;

    // Runs the use case on the dispatcher and wraps the outcome in a Result
    public Object execute(Params params, Continuation<? super Result<? extends Type, ? extends ErrorResult>> continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(this.dispatcher, new UseCaseInvoke(this, params, null), continuation);
    }
}
