/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.mm.medicalman.bus;

public class CourseBus {
}
