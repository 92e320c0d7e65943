package com.mm.medicalman.shoppinglibrary.event;

/**
 * A row of the Me tab (authentication, collection, follow, mark, discount) was clicked; not open yet.
 */
public class MeItemClickEvent extends NotOpenEvent {
}
