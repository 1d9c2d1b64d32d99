// Part of the stand-in for the GIPHY SDK (not served; its API can't be reached): the local media set
// that GiphyGridView lists. Not a class of the real SDK. It is <store>/giphy/media.json plus the files
// it names, the store folder being the Java system property "store.dir" (default: stubs/store of this
// repo, also looked for one folder up).
package com.giphy.sdk.ui.views

import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.pagination.GPHContent
import com.google.gson.JsonParser
import java.io.File
import java.util.Locale

internal object LocalMediaSet {

    fun storeDir(): File {
        System.getProperty("store.dir")?.takeIf { it.isNotEmpty() }?.let { return File(it) }
        val here = File(System.getProperty("user.dir"))
        val store = File(here, "stubs/store")
        val up = File(here.parentFile, "stubs/store")
        return if (!store.isDirectory && up.isDirectory) up else store
    }

    /** Every media of the set, in file order. */
    fun all(): List<Media> {
        val dir = File(storeDir(), "giphy")
        val index = File(dir, "media.json")
        if (!index.isFile) return emptyList()
        val root = JsonParser.parseString(index.readText()).asJsonObject
        return root.getAsJsonArray("media").map { element ->
            val o = element.asJsonObject
            fun image(key: String): Image? = o.get(key)?.takeIf { !it.isJsonNull }?.asString?.let { path ->
                Image(
                    gifUrl = File(dir, path).absoluteFile.toURI().toString().replaceFirst("file:/", "file:///"),
                    width = o.get("width")?.asInt ?: 0,
                    height = o.get("height")?.asInt ?: 0
                )
            }
            Media(
                id = o.get("id").asString,
                slug = o.get("slug").asString,
                title = o.get("title")?.asString,
                type = MediaType.valueOf(o.get("type").asString),
                images = Images(original = image("file"), downsized = image("downsized") ?: image("file")),
                tags = o.getAsJsonArray("tags")?.map { it.asString } ?: emptyList()
            )
        }
    }

    /** Trending: every media of the type; a search keeps those whose slug, title or tags hold every word. */
    fun list(content: GPHContent): List<Media> {
        val ofType = all().filter { it.type == content.mediaType }
        val words = content.searchQuery?.lowercase(Locale.ROOT)?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }
        if (words.isNullOrEmpty()) return ofType
        return ofType.filter { media ->
            val text = (listOf(media.slug, media.title.orEmpty()) + media.tags).joinToString(" ").lowercase(Locale.ROOT)
            words.all { text.contains(it) }
        }
    }
}
