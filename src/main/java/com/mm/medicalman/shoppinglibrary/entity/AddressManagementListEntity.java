/*
 * Holds one delivery address that Gson reads from the address calls, exposed through getters only.
 */
package com.mm.medicalman.shoppinglibrary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delivery address of the user; default is 1 for the default address.
 */
public class AddressManagementListEntity implements Serializable {
    /**
     * An int here, while deleteAddress and updateAddress take the id as a string, so callers
     * convert it.
     */
    private int address_id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String region;
    private String detail;
    /**
     * The JSON key default is a Java keyword, so SerializedName maps it to defaultX; 1 marks the
     * default address.
     */
    @SerializedName("default")
    private int defaultX;

    public int getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getDetail() {
        return detail;
    }

    public int getDefaultX() {
        return defaultX;
    }
}
