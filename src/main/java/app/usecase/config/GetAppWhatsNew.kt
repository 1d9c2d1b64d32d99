/*
 * Loads the "whats_new_android" config, deserializes its JSON into a WhatsNew and rebuilds it with
 * pages sorted by index. Each page keeps only the translations for the device's default language,
 * and falls back to the English ones when none match. run simply delegates to execute.
 */
package app.usecase.config

import app.repository.TablesTimestampRepository
import app.templatelayout.Serializer
import app.templatelayout.deserialize
import com.quadatro.app.domain.model.WhatsNew
import com.quadatro.app.domain.model.WhatsNewPage
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase
import java.util.Locale

class GetAppWhatsNew(
    private val configRepository: TablesTimestampRepository,
    private val jsonSerializer: Serializer,
    coroutineDispatcher: CoroutineDispatcher,
) : UseCase<Unit, WhatsNew>(coroutineDispatcher) {

    override suspend fun run(params: Unit): WhatsNew = execute()

    suspend fun execute(): WhatsNew {
        // A missing config throws IllegalStateException, and a null content fails the non-null
        // assertion below.
        val config = configRepository.getConfig("whats_new_android")
            ?: error("Config not found")
        val wn = jsonSerializer.deserialize<WhatsNew>(config.content!!)

        return WhatsNew(
            version = wn.version,
            pages = wn.pages.map { page ->
                val translation =
                    page.translations.filter { it.language == Locale.getDefault().language }
                WhatsNewPage(
                    index = page.index,
                    image = page.image,
                    // Fall back to English when no translation matches the device language
                    translations = translation.ifEmpty { page.translations.filter { it.language == "en" } }
                )
            }.sortedBy { it.index }
        )
    }
}
