package app.managers

import kotlinx.coroutines.flow.Flow

/**
 * Kotlin form of the Java contract: downloads one template with its items and assets.
 */
interface TemplatesManager {
    /** Starts the download and gives its progress (0..100). */
    suspend fun syncTemplateById(templateId: String): Flow<Int>

    /** Stops a running download and deletes what it stored. */
    suspend fun cancelTemplateDownloadAsync(templateId: String)

    suspend fun isTemplateDownloaded(templateId: String): Boolean

    /** Whether the template's collection is free, bought, or open through an active subscription. */
    suspend fun isPurchased(templateId: String): Boolean
}
