/*
 * Declares an empty event class that holds no fields or methods.
 */
package com.mm.medicalman.shoppinglibrary.event;

public class EventStubB {
}
