/*
 * Declares an empty event class with no fields or methods at all.
 */
package com.mm.medicalman.shoppinglibrary.event;

public class EventStubC {
}
