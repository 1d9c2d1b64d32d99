/*
 * Exposes stored textures as Texture2 domain objects, both as a one-time list and as a flow. The
 * flow path wraps the DAO flow in TextureFlow, whose collector maps each emitted list with
 * asDomain before passing it on.
 */
package app.data.repository

import app.model.Texture2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.quadatro.app.data.local.textures.TextureEntity
import com.quadatro.app.data.local.textures.TexturesDao

class TextureRepository(
    private val dao: TexturesDao
) : app.repository.TextureRepository{

    override fun flowTextures(): Flow<List<Texture2>> {
        return TextureFlow(dao.flowTextures())
    }

    /**
     * Not a suspend function, so the DAO read runs on whichever thread calls it.
     */
    override fun getTextures(): List<Texture2> = dao.getTextures().map { it.asDomain() }

    /** Maps every list emitted by the upstream flow to domain textures. */
    class TextureFlow(
        private val upstream: Flow<List<TextureEntity>>
    ) : Flow<List<Texture2>>{

        /**
         * Each collection subscribes to the upstream anew, and the upstream waits while downstream
         * handles each mapped list.
         */
        override suspend fun collect(collector: FlowCollector<List<Texture2>>) {
            upstream.collect(TextureFlowCollector(collector))
        }

        private class TextureFlowCollector(
            private val downstream: FlowCollector<List<Texture2>>
        ) : FlowCollector<List<TextureEntity>> {
            override suspend fun emit(value: List<TextureEntity>) {
                downstream.emit(
                    value = value.map { it.asDomain() }
                )
            }
        }
    }
}
