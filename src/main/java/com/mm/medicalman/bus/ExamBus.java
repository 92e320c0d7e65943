/*
 * Declares no fields or methods; an instance carries no data.
 */
package com.mm.medicalman.bus;

public class ExamBus {
}
