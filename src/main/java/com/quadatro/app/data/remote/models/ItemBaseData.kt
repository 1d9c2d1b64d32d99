/*
 * Carries an item's shared geometry and styling as read from Firestore, with clip_to_bounds and
 * mirror_index taken from snake_case keys, and asRoomEntity copies it into an ItemBaseDataEntity
 * for local storage.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.ItemBaseDataEntity
import com.quadatro.app.data.local.item.ItemBorder
import com.quadatro.app.data.local.item.ItemCorners
import com.quadatro.app.data.local.item.ItemRect
import com.quadatro.app.data.local.item.ItemShadow
import com.google.firebase.firestore.PropertyName

data class ItemBaseData(
	var rect: Rect? = null,
	var rotation: Float? = null,
	@get:PropertyName("clip_to_bounds") @set:PropertyName("clip_to_bounds") var clipToBounds: Boolean? = null,
	@get:PropertyName("mirror_index") @set:PropertyName("mirror_index") var mirrorIndex: Int? = null,
	var alpha: Float? = null,
	var border: Border? = null,
	var corners: Corners? = null,
	var shadow: Shadow? = null,
) : RoomMappable<ItemBaseDataEntity> {

	/**
	 * The rect and all four of its coordinates must be present: a null anywhere there makes !!
	 * throw NullPointerException. Missing clipToBounds becomes false and missing alpha 1.0, while
	 * rotation and mirrorIndex stay nullable. Border, corners and shadow entity objects are built
	 * even when the source object is null, and then hold only null fields.
	 */
	override fun asRoomEntity(): ItemBaseDataEntity {
		return ItemBaseDataEntity(
			rect = ItemRect(
                x = rect!!.x!!,
                y = rect!!.y!!,
                width = rect!!.width!!,
                height = rect!!.height!!),
			rotation = rotation,
			clipToBounds = clipToBounds ?: false,
			mirrorIndex = mirrorIndex,
			alpha = alpha ?: 1.0f,
			border = ItemBorder(
                color = border?.color,
                width = border?.width),
			corners = ItemCorners(
                topLeft = corners?.lt,
                topRight = corners?.rt,
                bottomLeft = corners?.lb,
                bottomRight = corners?.rb),
			shadow = ItemShadow(
                color = shadow?.color,
                alpha = shadow?.alpha,
                blur = shadow?.blur,
                spread = shadow?.spread,
                x = shadow?.x,
                y = shadow?.y),
		)
	}
}
