/*
 * Declares no fields, so any reply mapped onto it keeps nothing.
 */
package com.mm.medicalman.entity;

public class ApplyInfoEntity {
}
