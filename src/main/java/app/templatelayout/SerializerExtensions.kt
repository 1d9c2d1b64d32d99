package app.templatelayout

/** Reads [json] as a [T], the type named at the call: `serializer.deserialize<T>(json)`. */
inline fun <reified T : Any> Serializer.deserialize(json: String): T = deserialize(json, T::class)
