/*
 * Holds the name of the requested file as one read-only value.
 */
package com.landanex.dating.chat.events.files

class FileRequestEvent(val fileName: String)
