package com.mm.medicalman.shoppinglibrary.entity;

/**
 * A goods category.
 */
public class ClassificationEntity {
    private String name;

    public String getName() {
        return name;
    }
}
