/*
 * Holds one hospital row for patient grouping, mapped to a table through sqlitesimple @Column
 * annotations; the COLUMN_ constants give those annotations their column names as compile-time
 * constants.
 */
package com.altanor.carelink.model.patients;

import garin.artemiy.sqlitesimple.library.annotations.Column;

public class PatientGroupHospital {

    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_HOSPITAL_ID = "xpHospitalId";
    public static final transient String COLUMN_HOSPITAL_NAME = "xpHospitalName";

    @Column(name = COLUMN_ID, isAutoincrement = true, isPrimaryKey = true)
    private int Id;
    @Column(name = COLUMN_HOSPITAL_ID)
    private String xpHospitalId;
    @Column(name = COLUMN_HOSPITAL_NAME)
    private String xpHospitalName;

    public PatientGroupHospital() {
    }

    public int getId() {
        return Id;
    }

    public String getXpHospitalId() {
        return xpHospitalId;
    }

    public void setXpHospitalId(String xpHospitalId) {
        this.xpHospitalId = xpHospitalId;
    }

    public String getXpHospitalName() {
        return xpHospitalName;
    }

    public void setXpHospitalName(String xpHospitalName) {
        this.xpHospitalName = xpHospitalName;
    }
}
