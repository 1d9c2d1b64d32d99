/*
 * Declares access to item rows grouped by a nullable template id: deleting one or all of them,
 * reading them as a list or a Flow, and finding them by their index within the template.
 */
package com.quadatro.app.data.local.item

import kotlinx.coroutines.flow.Flow

interface ItemDao {
  suspend fun deleteItemById(itemId: Int, templateId: String?)

  suspend fun deleteItems(templateId: String?)

  fun getItemsForTemplate(templateId: String?): List<ItemEntity>

  fun flowItemsForTemplate(templateId: String?): Flow<List<ItemEntity>>

  fun getItemForTemplateAtIndex(templateId: String?, itemIndex: Int): ItemEntity?

  fun getItemsForTemplateAtIndexGreaterThen(templateId: String?, fromIndex: Int): List<ItemEntity>

  suspend fun updateItemEntity(vararg item: ItemEntity)

  /**
   * Because the parameter is vararg, one call can insert several rows.
   */
  suspend fun insertItemEntity(vararg item: ItemEntity)
}
