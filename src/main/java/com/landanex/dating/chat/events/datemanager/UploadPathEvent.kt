package com.landanex.dating.chat.events.datemanager

/**
 * A picture was chosen or taken for upload; carries its file path.
 */
class UploadPathEvent(val path: String)
