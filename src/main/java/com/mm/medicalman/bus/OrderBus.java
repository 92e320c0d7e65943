/*
 * Declares no fields or methods, so it carries no data.
 */
package com.mm.medicalman.bus;

public class OrderBus {
}
