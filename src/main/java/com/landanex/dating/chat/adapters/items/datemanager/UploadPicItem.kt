/*
 * Row model for the date-creation cover picture slot; a null image, the default, is passed
 * straight to showCoverImage.
 */
package com.landanex.dating.chat.adapters.items.datemanager

import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType
import com.landanex.dating.chat.models.IWAvatarEntity

class UploadPicItem(val image: IWAvatarEntity.ImageEntity? = null) : BaseItem() {

    override fun getViewType(): ViewHolderType = ViewHolderType.DATE_MANAGER_CREATE_UPLOAD_PIC
}
