package app.font

import com.quadatro.app.presentation.utils.font.FontFileReader

/**
 * The font's full name (name id 4), else its family name (id 1), from the TrueType/OpenType
 * "name" table. Windows records are UTF-16BE, Macintosh ones single-byte. Null when the file has
 * no name table or no such record.
 */
fun FontFileReader.extractFontTitle(): String? {
    seek(4)
    val numTables = readUInt16()
    seek(12)
    var nameTable = -1L
    repeat(numTables) {
        val tag = String(ByteArray(4) { readByte() }, Charsets.US_ASCII)
        readUInt32() // checksum
        val offset = readUInt32()
        readUInt32() // length
        if (tag == "name") nameTable = offset
    }
    if (nameTable < 0) return null
    seek(nameTable + 2)
    val count = readUInt16()
    val storage = nameTable + readUInt16()
    val names = HashMap<Int, String>()
    repeat(count) {
        val platformId = readUInt16()
        readUInt16() // encoding
        readUInt16() // language
        val nameId = readUInt16()
        val length = readUInt16()
        val offset = readUInt16()
        if ((nameId == 4 || nameId == 1) && !names.containsKey(nameId)) {
            val start = (storage + offset).toInt()
            val bytes = data.copyOfRange(start, minOf(start + length, data.size))
            names[nameId] = String(bytes, if (platformId == 0 || platformId == 3) Charsets.UTF_16BE else Charsets.ISO_8859_1)
        }
    }
    return names[4]?.takeIf { it.isNotBlank() } ?: names[1]
}
