/*
 * Serializable event that bundles a key id, a text value, an integer-to-integer map and a
 * SpecGoodsEntity, all given at construction and each readable and replaceable through a getter
 * and setter pair.
 */
package com.mm.medicalman.shoppinglibrary.event;

import com.mm.medicalman.shoppinglibrary.entity.SpecGoodsEntity;

import java.io.Serializable;
import java.util.HashMap;

public class SpecSelectEvent implements Serializable{

    /**
     * The constructor keeps the caller's map object itself rather than a copy, so later changes
     * the caller makes to that map show through this event.
     */
    private HashMap<Integer, Integer>selectKey;
    private String keyId;
    private String value;

    private SpecGoodsEntity entity;

    /**
     * Argument order is keyId, value, map, entity, which differs from the field order above.
     */
    public SpecSelectEvent(String keyId,String value, HashMap<Integer, Integer> selectKey, SpecGoodsEntity entity) {
        this.value = value;
        this.selectKey = selectKey;
        this.keyId = keyId;
        this.entity = entity;
    }

    public HashMap<Integer, Integer> getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(HashMap<Integer, Integer> selectKey) {
        this.selectKey = selectKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public SpecGoodsEntity getEntity() {
        return entity;
    }

    public void setEntity(SpecGoodsEntity entity) {
        this.entity = entity;
    }
}
