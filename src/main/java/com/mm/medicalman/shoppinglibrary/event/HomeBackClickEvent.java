package com.mm.medicalman.shoppinglibrary.event;

/**
 * Back on the shop's home tab: closes the shop.
 */
public class HomeBackClickEvent extends CloseHomeEvent {
}
