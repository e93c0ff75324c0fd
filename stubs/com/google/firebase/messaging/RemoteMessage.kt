// Stand-in for Firebase Cloud Messaging's message (a Google service that can't be had here).
package com.google.firebase.messaging

data class RemoteMessage(val data: Map<String, String>)
