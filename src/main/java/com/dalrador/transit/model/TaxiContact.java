package com.dalrador.transit.model;

/**
 * A taxi company that the user can call, with its category.
 */
public class TaxiContact {

    private String companyName;
    private String category;

    public TaxiContact(String companyName, String category) {
        this.companyName = companyName;
        this.category = category;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCategory() {
        return category;
    }
}
