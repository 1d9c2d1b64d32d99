package com.quadatro.app.presentation.scenes.editor.colors

import app.colors.TexturesLoader
import app.model.Texture2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.color.GetTexturesUseCase
import kotlin.coroutines.CoroutineContext

/**
 * Holds the textures for the texture lists: on creation it starts loading them, and each list the
 * use case emits becomes the value of [texturesState].
 */
class TexturesHolder(@JvmField val texturesUseCase: GetTexturesUseCase) : CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    @JvmField
    val texturesState: MutableStateFlow<List<Texture2>> = MutableStateFlow(emptyList())

    init {
        launch { TexturesLoader(this@TexturesHolder).load() }
    }
}
