package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * A province, city or district of the region list (assets/region.json): its name (label), the
 * places under it (children) and whether it is the one picked (status).
 */
public class AddressBean {
    private String label;
    private boolean status;
    private List<AddressBean> children;

    public String getLabel() {
        return label;
    }

    public List<AddressBean> getChildren() {
        return children;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
