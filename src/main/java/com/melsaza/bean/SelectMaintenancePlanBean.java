package com.melsaza.bean;

import java.util.List;

/**
 * A maintenance plan with its maintenance types.
 */
public class SelectMaintenancePlanBean {

    private List<MaintenanceType> list;

    public List<MaintenanceType> getList() {
        return list;
    }

    public static class MaintenanceType {
    }
}
