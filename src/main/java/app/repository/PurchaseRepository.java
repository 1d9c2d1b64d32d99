/*
 * Two suspending inserts that each complete with Unit: insertColorGroups takes ProductDetailsInfo
 * entries, and insertColorPalettes takes PurchaseRecord entries.
 */
package app.repository;

import app.billing.ProductDetailsInfo;
import app.billing.PurchaseRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PurchaseRepository {
    Object insertColorGroups(List<ProductDetailsInfo> list, Continuation<? super Unit> continuation);

    Object insertColorPalettes(List<PurchaseRecord> list, Continuation<? super Unit> continuation);
}
