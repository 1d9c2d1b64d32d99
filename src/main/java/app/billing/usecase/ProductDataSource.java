package app.billing.usecase;

import app.repository.ProductRepository;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProductDataSource extends UseCase {

    public final ProductRepository repository;

    @Override
    public Object run(Object unit, Continuation continuation) {
        return repository.getProducts(continuation);
    }

    public ProductDataSource(ProductRepository productRepository, CoroutineDispatcher dispatcher) {
        super(dispatcher);

        Intrinsics.checkNotNullParameter(productRepository, "productRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.repository = productRepository;
    }
}
