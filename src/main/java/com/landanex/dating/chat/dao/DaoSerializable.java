/*
 * Serializable base class that the entities extend, with fixed serialVersionUID.
 */
package com.landanex.dating.chat.dao;

import java.io.Serializable;

public class DaoSerializable implements Serializable {
    static final long serialVersionUID = 42L;
}
