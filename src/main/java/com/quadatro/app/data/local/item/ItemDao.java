package com.quadatro.app.data.local.item;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Suspending methods return Object in Java because of the continuation-passing form. Item lookups
 * are scoped by template id.
 */
public interface ItemDao {
  Object deleteItemById(int itemId, String templateId, Continuation<? super Unit> completion);

  Object deleteItems(String templateId, Continuation<? super Unit> completion);

  List<ItemEntity> getItemsForTemplate(String templateId);

  Flow<List<ItemEntity>> flowItemsForTemplate(String templateId);

  ItemEntity getItemForTemplateAtIndex(String templateId, int itemIndex);

  List<ItemEntity> getItemsForTemplateAtIndexGreaterThen(String templateId, int fromIndex);

  Object updateItemEntity(ItemEntity[] item, Continuation<? super Unit> completion);

  Object insertItemEntity(ItemEntity[] item, Continuation<? super Unit> completion);
}
