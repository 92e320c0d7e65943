/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.mm.medicalman.entity;

public class SubsectionEntity {
}
