package com.mm.medicalman.bus;

/**
 * @Description：Empty Message
 */
public class EmptyBus {
}
