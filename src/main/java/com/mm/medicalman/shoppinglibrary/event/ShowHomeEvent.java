package com.mm.medicalman.shoppinglibrary.event;

/**
 * Asks the shop's home screen to switch to its home tab.
 */
public class ShowHomeEvent {
}
