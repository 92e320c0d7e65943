package com.mm.medicalman.shoppinglibrary.event;

/**
 * Asks the shop's home screen to close (back from a tab). The tabs post their own kinds of it.
 */
public class CloseHomeEvent {
}
