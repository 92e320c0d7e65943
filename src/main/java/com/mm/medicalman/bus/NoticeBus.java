/*
 * Has no fields or methods, so an instance holds no data.
 */
package com.mm.medicalman.bus;

public class NoticeBus {

}
