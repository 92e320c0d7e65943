/*
 * Declares an empty event class with no fields or methods.
 */
package com.mm.medicalman.shoppinglibrary.event;

public class EventStubA {
}
