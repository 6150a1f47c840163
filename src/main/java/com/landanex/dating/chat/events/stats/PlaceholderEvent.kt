/*
 * Has no fields or members, so an instance carries nothing but its type.
 */
package com.landanex.dating.chat.events.stats

class PlaceholderEvent
