/*
 * Holds one stage address row in package-private fields, which are set from inside the package;
 * the model reports STAGE_ADDRESS as its type.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;

/**
 * The street address of a stage, filled by AddressTable.fromCursor.
 */
public class Address extends Model {

    public static final AddressTable table = new AddressTable();

    long stageId;
    long addressId;
    String addressName;
    String address1;
    String address2;
    String address3;
    String city;
    String zip;
    long stateId;
    String stateAbbr;
    String stateName;
    long countryId;
    String countryAbbr;
    String countryName;
    double latitude;
    double longitude;
    boolean isRemoved;
    long addDate;

    @Override
    public long getId() {
        // Identity is addressId; stageId only ties the address to its stage.
        return addressId;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.STAGE_ADDRESS;
    }
}
