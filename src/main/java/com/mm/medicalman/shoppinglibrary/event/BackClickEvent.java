package com.mm.medicalman.shoppinglibrary.event;

/**
 * Back on the category tab: closes the shop.
 */
public class BackClickEvent extends CloseHomeEvent {
}
