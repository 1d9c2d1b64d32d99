/*
 * Stores and reads Product2 entries. The suspending calls deliver through their continuation: one
 * product looked up by a string, through either of two lookups; all products; or only subscription
 * products. The rest insert a list of products, or update using a list of strings together with
 * one string.
 */
package app.repository;

import product.Product2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Mostly suspending calls. The last two methods are synchronous and return a Flow of product
 * lists.
 */
public interface ProductRepository {
    Object insertProducts(List<Product2> list, Continuation<? super Unit> continuation);

    Object getSubscriptionProducts(Continuation<? super List<Product2>> continuation);

    Object getProduct(String str, Continuation<? super Product2> continuation);

    Object getProducts(Continuation<? super List<Product2>> continuation);

    Object getProductById(String str, Continuation<? super Product2> continuation);

    Object updateProducts(List<String> list, String str, Continuation<? super Unit> continuation);

    kotlinx.coroutines.flow.Flow<List<Product2>> flowProducts();

    kotlinx.coroutines.flow.Flow<List<Product2>> flowProductsByPurchaseType(String str);
}
