/*
 * Holds five integer notification settings, one per category, and implements Serializable for Java
 * object serialization.
 */
package com.landanex.dating.chat.models.notification

import java.io.Serializable

data class NotificationSetting(
    val message: Int,
    val vote: Int,
    val crush: Int,
    val visit: Int,
    val nearby: Int
) : Serializable
