/*
 * Has no fields or methods; instances carry no data at all.
 */
package com.mm.medicalman.bus;

public class UserBus {


}
