/*
 * Carries one public, mutable list of catalogue entries and no methods.
 */
package com.mm.medicalman.bus;

import com.mm.medicalman.entity.CatalogueEntity;

import java.util.List;

public class CatalogueBus {
    public List<CatalogueEntity> catalogues;
}
