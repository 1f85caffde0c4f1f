/*
 * Immutable pair of a group id and a name, fixed at construction; DriverManager.signIn stores both
 * values under its driver group keys.
 */
package com.melsaza.driver.model;

public class Group {
    private final int driver_group_id;
    private final String name;

    public Group(int driver_group_id, String name) {
        this.driver_group_id = driver_group_id;
        this.name = name;
    }

    public int getDriverGroupId() {
        return driver_group_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // For id 3 and name A this gives Group{driver_group_id=3, name='A'}.
        return "Group{" +
                "driver_group_id=" + driver_group_id +
                ", name='" + name + '\'' +
                '}';
    }
}
