package app.json2

import app.serialization.SerializationScope.Direction
import app.templatelayout.Serializer
import kotlin.reflect.KClass
import json.k_2
import json.l_2

/**
 * One gson instance is built per converter and shared by serialize and deserialize.
 */
class GsonConverter : Serializer {
    val gson: k_2 = l_2().apply {
        i = true
        
        // Exclusion strategies for serialization only, deserialization only, and both directions
        a = a.h(
            AnnotationMatchers.duringMatcher(Direction.SERIALIZATION),
            true,
            false
        )
        
        // Each h result is assigned back to a, so the three registrations accumulate in order.
        a = a.h(
            AnnotationMatchers.duringMatcher(Direction.DESERIALIZATION),
            false,
            true
        )
        
        Direction.BOTH.let { direction ->
            a = a.h(
                AnnotationMatchers.duringMatcher(direction),
                true,
                true
            )
        }
        
        g = 1
    }.a()
    
    override fun <T : Any> deserialize(json: String, modelClass: KClass<T>) : T {
        return gson.b(json, modelClass.java)
    }

    override fun <T : Any> serialize(model: T) : String {
        return gson.f(model)
    }
}
