/*
 * Declares an empty interface with no methods that types may implement.
 */
package com.landanex.dating.chat;

public interface MarkerInterfaceF {}
