// Stand-in for firebase-storage-ktx's com.google.firebase.storage.ktx.StorageKt (not served):
// `Firebase.storage` is the local-store FirebaseStorage stand-in.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
