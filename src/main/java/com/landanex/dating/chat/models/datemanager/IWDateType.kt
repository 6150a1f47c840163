package com.landanex.dating.chat.models.datemanager

import java.util.LinkedHashMap

enum class IWDateType(val type: Int) {
    NEW_DATE(0),
    UPCOMING_DATE(1),
    APPLIED_DATE(2),
    CREATED_DATE(3);

    companion object {
        private val types: MutableMap<Int, IWDateType> = LinkedHashMap();

        //Initialize map from type value to enum constant
        init {
            // Codes are unique here; a repeated code would let the later constant silently replace
            // the earlier one.
            for (type in values())
                types[type.type] = type
        }

        //Returns Enum for type value, or null if it matches no enum constant.
        fun fromInt(type: Int): IWDateType? {
            return types[type]
        }
    }
}
