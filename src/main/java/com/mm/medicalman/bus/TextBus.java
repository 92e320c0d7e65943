/*
 * Wraps one string set at construction and read back through getText.
 */
package com.mm.medicalman.bus;

public class TextBus {
    private String text;

    public TextBus(String s) {
        this.text = s;
    }

    public String getText() {
        return text;
    }
}
