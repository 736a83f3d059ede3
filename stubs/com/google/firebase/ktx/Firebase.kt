// Stand-in for the Firebase KTX entry point: the `Firebase` object that the per-product extensions
// (Firebase.database, Firebase.remoteConfig, Firebase.dynamicLinks) hang from.
package com.google.firebase.ktx

object Firebase
