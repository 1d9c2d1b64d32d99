/*
 * Supplies the subscription product list as a coroutine use case. run ignores its Unit input and
 * passes the continuation straight to the repository. The constructor hands the dispatcher to the
 * UseCase base.
 */
package app.billing.usecase;

import app.repository.ProductRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import product.Product2;

import kotlin.jvm.internal.Intrinsics;

import usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProductDataSource extends UseCase<Unit, List<Product2>> {

    public final ProductRepository repository;

    @Override
    public Object run(Unit unit, Continuation<? super List<Product2>> continuation) {
        // The repository call may suspend, so its return value goes back unchanged through the
        // continuation protocol.
        return repository.getSubscriptionProducts(continuation);
    }

    public ProductDataSource(ProductRepository productRepository, CoroutineDispatcher dispatcher) {
        super(dispatcher);

        // Null checks run after super(dispatcher), so a null dispatcher reaches the base
        // constructor before it is rejected here.
        Intrinsics.checkNotNullParameter(productRepository, "productRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.repository = productRepository;
    }
}
