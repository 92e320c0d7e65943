package com.mm.medicalman.base;

/**
 * Base of the data layer (MedicalRepository).
 */
public class BaseRepository {
}
