package com.mm.medicalman.shoppinglibrary.event;

/**
 * Tells the shop's home screen that a feature that is not open yet was chosen; it shows the not-open toast.
 */
public class NotOpenEvent {
}
