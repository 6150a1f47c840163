package com.landanex.dating.chat.events.datemanager

import com.landanex.dating.chat.models.IWError

/**
 * A date-manager job failed with this error.
 */
class JobErrorEvent(val error: IWError)
