/*
 * Persisted mirror settings, mapped to the domain MirrorData.
 */
package com.quadatro.app.data.local.item

import app.editor.items.MirrorData

data class MirrorDataEntity(
    var parentIndex: Int?=null,
    var isInverse: Boolean?=null
) {
    fun asDomain(): MirrorData {
        // Missing values default to parent index -1 and non-inverse.
        return MirrorData(parentIndex ?: -1, isInverse ?: false)
    }
}
