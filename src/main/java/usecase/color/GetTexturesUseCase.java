/*
 * Produces a flow of texture lists that reflects whether a subscription product has been
 * purchased.
 */
package usecase.color;

import app.model.Texture2;

import app.repository.ProductRepository;

import app.repository.TextureRepository;

import kotlinx.coroutines.flow.FlowKt;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import usecase.UseCase;

public final class GetTexturesUseCase extends UseCase<Unit, kotlinx.coroutines.flow.Flow<List<Texture2>>> {
    public static final Companion Companion = new Companion();
    public final ProductRepository productRepository;
    public final TextureRepository texturesRepository;

    public static final class Companion {
    }

    public GetTexturesUseCase(TextureRepository texturesRepository, ProductRepository productRepository, CoroutineDispatcher dispatcher) {
        super(dispatcher);
        this.texturesRepository = texturesRepository;
        this.productRepository = productRepository;
    }

    public final Object run(Unit obj, Continuation<? super kotlinx.coroutines.flow.Flow<List<Texture2>>> continuation) {
        // combine emits once both flows have a value, and again whenever either one emits. Each
        // time it runs TexturesProductsContinuation on the latest textures and subscription
        // products.
        return FlowKt.combine(this.texturesRepository.flowTextures(), this.productRepository.flowProductsByPurchaseType("subscription"), new TexturesProductsContinuation(null));
    }
}
