package com.mm.medicalman.shoppinglibrary.event;

/**
 * A golden-area icon was clicked; those features are not open yet.
 */
public class GoldenAreaClickEvent extends NotOpenEvent {
}
