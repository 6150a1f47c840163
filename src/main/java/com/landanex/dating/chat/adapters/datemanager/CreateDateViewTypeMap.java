/*
 * Declares an empty final class with no fields or methods.
 */
package com.landanex.dating.chat.adapters.datemanager;

public final class CreateDateViewTypeMap {
}
