/*
 * Carries one read-only title; as a plain class, instances are equal only by identity.
 */
package com.landanex.dating.chat.app.events

class TitleEvent(val title: String)
