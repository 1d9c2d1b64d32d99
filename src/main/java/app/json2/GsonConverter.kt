/*
 * Implements Serializer with one Gson instance built per converter, whose field exclusions come
 * from AnnotationMatchers for each Direction; both methods hand their work straight to that
 * instance.
 */
package app.json2

import app.serialization.SerializationScope.Direction
import app.templatelayout.Serializer
import kotlin.reflect.KClass
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonConverter : Serializer {
    val gson: Gson = GsonBuilder().apply {
        
        // Exclusion strategies for serialization only, deserialization only, and both directions
        addSerializationExclusionStrategy(
            AnnotationMatchers.duringMatcher(Direction.SERIALIZATION)
        )
        
        addDeserializationExclusionStrategy(
            AnnotationMatchers.duringMatcher(Direction.DESERIALIZATION)
        )
        
        // Gson applies strategies passed to setExclusionStrategies to both serialization and
        // deserialization.
        Direction.BOTH.let { direction ->
            setExclusionStrategies(
                AnnotationMatchers.duringMatcher(direction)
            )
        }
        
    }.create()
    
    /**
     * Passing the Java class lets Gson build an instance of modelClass from json.
     */
    override fun <T : Any> deserialize(json: String, modelClass: KClass<T>) : T {
        return gson.fromJson(json, modelClass.java)
    }

    override fun <T : Any> serialize(model: T) : String {
        return gson.toJson(model)
    }
}
