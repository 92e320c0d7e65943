package com.mm.medicalman.shoppinglibrary.event;

/**
 * The title bar's back on the cart tab: closes the shop.
 */
public class TitleLeftClickEvent extends CloseHomeEvent {
}
