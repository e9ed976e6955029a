package com.altanor.carelink.dao;

import android.content.Context;
import android.util.Log;

import com.altanor.carelink.model.patients.PatientList;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

import java.util.List;

/**
 * The Class PatientListDAO.
 *
 * @brief To handle database actions from patient list table
 */
public class PatientListDAO extends SQLiteSimpleDAO<PatientList>
{

	/**
	 * Rows are mapped from PatientList and keyed by xpUserId.
	 */
	public PatientListDAO(Context context)
	{
		super(PatientList.class, context);
	}

	/**
	 * Deletes the patient with the given id.
	 * @param xpUserId
	 */
	public void DeletePatient(String xpUserId)
	{
		deleteWhere("xpUserId", xpUserId);
	}

	/**
	 * Inserts the patient unless one with the same id exists.
	 * @param patientList
	 */
	public void InsertPatientRecord(PatientList patientList)
	{
		Log.d(""+"TAG", "inserting patient");
		// Existing ids are not overwritten, so updating a patient needs a delete first.
		createIfNotExist(patientList, "xpUserId", patientList.getXpUserId());
	}

	/**
	 * Checks whether a record with the given id exists.
	 * @param xpUserId
	 * @return true if at least one record matches
	 */
	public boolean PatientExists(String xpUserId)
	{
		// A null or unknown id gives an empty list and false.
		List<PatientList> entityList = readAllWhere("xpUserId", xpUserId);
		if(entityList.size()>0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
