package com.landanex.dating.chat.views.w

/**
 * Empty subclass giving MultiType's adapter a project-owned type for AdapterHelper.
 */
class MultiTypeAdapter : me.drakeet.multitype.MultiTypeAdapter() {
}
