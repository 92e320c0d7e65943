/*
 * Carries three public, mutable lists (catalogue entries, books and chapters) in one Serializable
 * object with no methods of its own.
 */
package com.mm.medicalman.bus;

import com.mm.medicalman.entity.BookEntity;
import com.mm.medicalman.entity.CatalogueEntity;
import com.mm.medicalman.entity.ChapEntity;

import java.io.Serializable;
import java.util.List;

public class BookBus implements Serializable {
    public List<CatalogueEntity> list;
    public List<BookEntity> book;
    public List<ChapEntity> chap;

}
