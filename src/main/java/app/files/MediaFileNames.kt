package app.files

import java.io.File

// Kotlin call form of MediaFilesKt's new-file helpers: `folder.newJpgFile()`, `folder.newMp4File()`.

fun File.newJpgFile(): File? = MediaFilesKt.newJpgFile(this)

fun File.newMp4File(): File? = MediaFilesKt.newMp4File(this)
