/*
 * Holds two customer-service contacts, a QQ number and a contact number, as Strings, which keep
 * any leading zeros or symbols exactly as given.
 */
package com.syritix.guess.sdk.model;

public class CustomerServiceInfo {
    private String qqNumber;
    private String contactNumber;

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
