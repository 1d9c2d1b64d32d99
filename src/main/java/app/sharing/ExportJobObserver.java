/*
 * Joins the export job, then checks how it ended. create copies the captured job and view model
 * into a fresh instance, invoke starts that instance, and invokeSuspend is the state machine:
 * label 0 calls join, and label 1 resumes after a suspended join. Only a job that ended cancelled
 * while the state is still Preparing resets the state and reports a FeatureFailure carrying the
 * job's cancellation exception.
 */
package app.sharing;

import failures.ErrorResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

/**
 * Waits for the job that loads the collection and starts the export. If that job failed before
 * any export state was published (the sheet still shows Preparing), the sheet is unlocked again
 * and the failure goes to the view model's failures.
 */
public final class ExportJobObserver extends SuspendLambda implements Function1<Object, Object> {
    public final Job exportJob;
    public final ExportViewModel viewModel;
    /**
     * label holds the resume point: 0 before join, 1 once join has been requested; any other value
     * means resume came before invoke.
     */
    public int label;

    public ExportJobObserver(Job exportJob, ExportViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.exportJob = exportJob;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ExportJobObserver(this.exportJob, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ExportJobObserver) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // join returns COROUTINE_SUSPENDED while the job still runs; invokeSuspend is then
                // called again with label 1.
                if (this.exportJob.join(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (this.exportJob.isCancelled() && this.viewModel.exportState.getValue() == ExportViewModel.ExportState.Preparing.INSTANCE) {
            this.viewModel.resetExportState();
            this.viewModel.handleFailure(new ErrorResult.FeatureFailure(this.exportJob.getCancellationException()));
        }
        return Unit.INSTANCE;
    }
}
