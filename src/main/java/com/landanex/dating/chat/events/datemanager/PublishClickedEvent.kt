package com.landanex.dating.chat.events.datemanager

/**
 * The publish button of the date form was tapped.
 */
class PublishClickedEvent
