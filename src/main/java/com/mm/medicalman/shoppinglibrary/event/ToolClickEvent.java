package com.mm.medicalman.shoppinglibrary.event;

/**
 * A tool other than customer service was clicked; not open yet.
 */
public class ToolClickEvent extends NotOpenEvent {
}
