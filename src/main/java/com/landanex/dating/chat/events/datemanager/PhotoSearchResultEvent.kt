package com.landanex.dating.chat.events.datemanager

import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel

/**
 * One page of a date-photo search.
 */
class PhotoSearchResultEvent(val result: IWDatePhotoSearchModel)
