/*
 * A Kotlin suspend lambda used by GetTexturesUseCase's combine. Given the latest textures and
 * subscription products, it sets a flag on each subscription texture according to whether any
 * product is purchased, and returns the list sorted by index. invoke copies the two lists into a
 * fresh instance and runs invokeSuspend on it, which reads them back from the fields.
 */
package usecase.color;

import kotlin.collections.CollectionsKt;


import kotlin.jvm.functions.Function3;

import product.Product2;

import app.model.Texture2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.quadatro.app.domain.usecase.color.GetTexturesUseCase$execute$2", f = "GetTexturesUseCase.kt", l = {}, m = "invokeSuspend")
public final class TexturesProductsContinuation extends SuspendLambda implements Function3<List<? extends Texture2>, List<? extends Product2>, Continuation<? super List<? extends Texture2>>, Object> {
    // Set by invoke just before invokeSuspend reads them.
    public Object textures;
    public Object products;

    public TexturesProductsContinuation(Continuation<? super TexturesProductsContinuation> continuation) {
        super(3, (Continuation) continuation);
    }

    public static final class TextureComparator<T> implements Comparator<T> {
        public final int compare(T t, T t2) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((Texture2)t).index, ((Texture2)t2).index);
        }
    }

    public final Object invoke(List<? extends Texture2> list, List<? extends Product2> list2, Continuation<? super List<? extends Texture2>> continuation) {
        // Each call gets a new instance, so each combination has its own copy of the two fields.
        TexturesProductsContinuation texturesProductsContinuation = new TexturesProductsContinuation((Continuation) continuation);
        texturesProductsContinuation.textures = list;
        texturesProductsContinuation.products = list2;
        return texturesProductsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List textures = (List<Texture2>)this.textures;
        List products = (List<Product2>)this.products;
        boolean hasSubscription = false;
        // An empty product list leaves hasSubscription false, as does a list with no purchased
        // product; the loop stops at the first purchased one.
        if ((products instanceof Collection) && products.isEmpty()) {
        } else {
            Iterator iterator = products.iterator();
            while (iterator.hasNext()) {
                if ((Boolean)((Product2)iterator.next()).isPurchased()) {
                    hasSubscription = true;
                    break;
                }
            }
        }
        Iterable textureIterable = textures;
        // Capacity is the texture count when the textures form a Collection, and 10 otherwise.
        Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(textureIterable, 10));
        Iterator textureIterator = ((Iterable)(textureIterable)).iterator();
        while (textureIterator.hasNext()) {
            Object textureObj = textureIterator.next();
            Texture2 texture = (Texture2)textureObj;
            // Only textures whose productType is "subscription" are rebuilt, with the last
            // constructor argument set to !hasSubscription. One purchased product makes it false;
            // none makes it true. Other textures are kept as they are.
            if (Intrinsics.areEqual(texture.productType, "subscription")) {
                textureObj = new Texture2(texture.textureName, texture.index, texture.productType, !hasSubscription);
            }
            mapped.add((Texture2)textureObj);
        }
        // Returns a new list sorted by ascending index; the input lists are not changed.
        return CollectionsKt.sortedWith((List)mapped, new TextureComparator());
    }
}
