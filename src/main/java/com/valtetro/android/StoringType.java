/*
 * Two storage kinds, email and mobile, each tied to an int code, 0 and 1.
 */
package com.valtetro.android;

public enum StoringType {
    UserEmailStoringType(0),
    UserMobileStoringType(1);

    private int value;

    //Constructor to set values
    StoringType(int Value){

        this.value = Value;
    }

}
