/*
 * Declares a serializable event class that carries no data of its own.
 */
package com.mm.medicalman.shoppinglibrary.event;

import java.io.Serializable;

public class HomeRefreshEvent implements Serializable {
}
