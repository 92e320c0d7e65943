package com.mm.medicalman.shoppinglibrary.event;

import java.io.Serializable;

/**
 * The result of an Alipay sign-in, as ZFBLoginBus carries it. (The sign-in the app uses posts the
 * main app's bus.AuthBus instead; nothing builds this one.)
 */
public class AuthResult implements Serializable {
}
