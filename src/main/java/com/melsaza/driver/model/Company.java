package com.melsaza.driver.model;

/**
 * Immutable id and name of a driver's company. DriverManager.signIn stores both in preferences.
 */
public class Company {
    private final int company_id;
    private final String name;

    public Company(int company_id, String name) {
        this.company_id = company_id;
        this.name = name;
    }

    public int getCompanyId() {
        return company_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Company{" +
                "company_id=" + company_id +
                ", name='" + name + '\'' +
                '}';
    }
}
