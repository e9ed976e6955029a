package com.altanor.carelink.dao;

import android.content.Context;
import android.text.TextUtils;

import com.altanor.carelink.model.patients.PatientGroupHospital;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

import java.util.List;

/**
 * The Class PatientGroupHospitalsDAO.
 *
 * @brief To handle database actions from patient group hospital table
 */
public class PatientGroupHospitalsDAO extends SQLiteSimpleDAO<PatientGroupHospital>
{

	/**
	 * Rows are mapped from PatientGroupHospital and keyed by xpHospitalId.
	 */
	public PatientGroupHospitalsDAO(Context context)
	{
		super(PatientGroupHospital.class, context);
	}

	/**
	 * Deletes the hospital with the given id.
	 * @param xpHospitalId
	 */
	public void DeleteHospital(String xpHospitalId)
	{
		deleteWhere("xpHospitalId", xpHospitalId);
	}

	/**
	 * Inserts the hospital unless one with the same id exists.
	 * @param patientList
	 */
	public void InsertHospitalRecord(PatientGroupHospital patientList)
	{
		// Existing ids are left untouched, so a renamed hospital keeps its old name.
		createIfNotExist(patientList, "xpHospitalId", patientList.getXpHospitalId());
	}

	/**
	 * Parses entries of the form "id:name" and inserts each valid one.
	 * @param splitHospital
	 */
	public void ProcessAndInsertHospitalRecord(String[] splitHospital)
	{
		// A failure stops the loop, but entries already inserted stay in place because there is no
		// transaction.
		try
		{
			for (String eachHospital:splitHospital)
			{
				if (!TextUtils.isEmpty(eachHospital))
				{
					// Only the first two parts are used, so "12:North:West" stores the name
					// "North" and drops the rest.
					String[] tempHospital = eachHospital.split(":");
					// Skips entries with no colon, or with an empty id or name, such as ":Name" or
					// "12:".
					if(tempHospital.length>=2 && !TextUtils.isEmpty(tempHospital[0]) && !TextUtils.isEmpty(tempHospital[1]))
					{
						PatientGroupHospital patientList = new PatientGroupHospital();
						patientList.setXpHospitalId(tempHospital[0]);
						patientList.setXpHospitalName(tempHospital[1]);
						InsertHospitalRecord(patientList);
					}
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Checks whether a record with the given id exists.
	 * @param xpHospitalId
	 * @return true if at least one record matches
	 */
	public boolean HospitalExists(String xpHospitalId)
	{
		List<PatientGroupHospital> entityList = readAllWhere("xpHospitalId", xpHospitalId);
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
