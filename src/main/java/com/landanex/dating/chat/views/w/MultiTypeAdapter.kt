package com.landanex.dating.chat.views.w

import k.a.a.e_2

/**
 * Empty subclass giving e_2 a project-owned type for AdapterHelper.
 */
class MultiTypeAdapter : e_2() {
}
