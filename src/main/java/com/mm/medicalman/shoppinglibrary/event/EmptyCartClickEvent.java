package com.mm.medicalman.shoppinglibrary.event;

/**
 * The empty cart's button: go shopping on the home tab.
 */
public class EmptyCartClickEvent extends ShowHomeEvent {
}
