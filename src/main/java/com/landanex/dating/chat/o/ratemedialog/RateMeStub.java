/*
 * Declares a class with no fields or methods; its instances carry no data beyond their type.
 */
package com.landanex.dating.chat.o.ratemedialog;

public class RateMeStub {

}
