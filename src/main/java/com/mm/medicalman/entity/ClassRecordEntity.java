/*
 * No fields; Serializable, so it can pass through an Intent though it carries nothing.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

public class ClassRecordEntity implements Serializable {
}
