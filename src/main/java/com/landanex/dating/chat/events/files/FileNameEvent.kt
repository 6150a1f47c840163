/*
 * Holds one read-only file name; equality is by reference, not by content.
 */
package com.landanex.dating.chat.events.files

class FileNameEvent(val fileName: String)
