/*
 * Reads and writes XpHospitalList rows, the hospital entries of the login response, through the
 * SQLiteSimple DAO base plus raw SQL on the same database. Inserts go through createIfNotExist
 * keyed on xpGroupHospitalID. The two list readers run a select and pass the cursor to one private
 * mapper that builds a fresh entity per row. The update, select and count helpers put table and
 * column names into the SQL text and bind only the values as parameters.
 */
package com.altanor.carelink.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.altanor.carelinkservices.login.response.XpHospitalList;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

import java.util.ArrayList;
import java.util.Locale;

public class ProvidersHospitalsDAO extends SQLiteSimpleDAO<XpHospitalList>
{

	public ProvidersHospitalsDAO(Context context)
	{
		super(XpHospitalList.class, context);
	}

	/**
	 * 
	 * Inserts the ProvidersHospitals record.
	 * 
	 * @param xpProvidersHospitalsEntity
	 *            the xp ProvidersHospitals entity
	 */
	public void insertProvidersHospitalsRecord(XpHospitalList xpProvidersHospitalsEntity)
	{
		// A row is created only when no row has this xpGroupHospitalID yet.
		createIfNotExist(xpProvidersHospitalsEntity, "xpGroupHospitalID", xpProvidersHospitalsEntity.getXpGroupHospitalID());
	}

	/**
	 * Gets the all ProvidersHospitals list.
	 * 
	 * @return the all ProvidersHospitals list
	 */
	public ArrayList<XpHospitalList> GetAllProvidersHospitalsList()
	{
		// The format string has no placeholders, so the result is the query exactly as written and
		// the table name is fixed in it. With SQLite's default binary collation the sort is
		// case-sensitive: "Zeta" comes before "alpha".
		String selecteProvidersHospitalsList = String.format(Locale.getDefault(),
				"Select * from  XpHospitalList order by xpGroupHospitalName ASC", XpHospitalList.class
						.getSimpleName());
		Cursor ProvidersHospitalsCursor = getDatabase().rawQuery(selecteProvidersHospitalsList, null);
		return CreateProvidersHospitalsListFromCursor(ProvidersHospitalsCursor);
	}
	
	/**
	 * Gets the GetAllProvidersHospitalsListWithoutOrder.
	 * 
	 * @return the all GetAllProvidersHospitalsListWithoutOrder list
	 */
	public ArrayList<XpHospitalList> GetAllProvidersHospitalsListWithoutOrder()
	{
		// Has no ORDER BY, so rows come back in whatever order SQLite returns them.
		String selecteProvidersHospitalsList = String.format(Locale.getDefault(),
				"Select * from  XpHospitalList", XpHospitalList.class
						.getSimpleName());
		Cursor ProvidersHospitalsCursor = getDatabase().rawQuery(selecteProvidersHospitalsList, null);
		return CreateProvidersHospitalsListFromCursor(ProvidersHospitalsCursor);
	}
	
	/**
	 * Gets the CreateProvidersHospitalsListFromCursor.
	 * 
	 * @return the all CreateProvidersHospitalsListFromCursor list
	 */
	private ArrayList<XpHospitalList> CreateProvidersHospitalsListFromCursor(	Cursor ProvidersHospitalsCursor)
	{
		ArrayList<XpHospitalList> ProvidersHospitalsList = new ArrayList<>();
		// A null cursor or an empty result gives an empty list, never null.
		if (ProvidersHospitalsCursor != null && ProvidersHospitalsCursor.moveToFirst())
		{
			do
			{
				XpHospitalList ProvidersHospitalsEntity = new XpHospitalList();
				// Each named column must be in the result set; getColumnIndex gives -1 for a
				// missing one and the getter then throws.
				ProvidersHospitalsEntity.setId(ProvidersHospitalsCursor.getInt(ProvidersHospitalsCursor.getColumnIndex("Id")));
				ProvidersHospitalsEntity.setXpGroupHospitalID(ProvidersHospitalsCursor.getString(ProvidersHospitalsCursor.getColumnIndex("xpGroupHospitalID")));
				ProvidersHospitalsEntity.setXpGroupHospitalName(ProvidersHospitalsCursor.getString(ProvidersHospitalsCursor.getColumnIndex("xpGroupHospitalName")));
				ProvidersHospitalsEntity.setXpOnCallStatus(ProvidersHospitalsCursor.getString(ProvidersHospitalsCursor.getColumnIndex("xpOnCallStatus")));
				ProvidersHospitalsEntity.setXpLiveChatCount(ProvidersHospitalsCursor.getString(ProvidersHospitalsCursor.getColumnIndex("xpLiveChatCount")));
				ProvidersHospitalsEntity.setXpVoiceMailUnreadCount(ProvidersHospitalsCursor.getString(ProvidersHospitalsCursor.getColumnIndex("xpVoiceMailUnreadCount")));
				ProvidersHospitalsList.add(ProvidersHospitalsEntity);
			}
			while (ProvidersHospitalsCursor.moveToNext());
		}
		return ProvidersHospitalsList;
	}

	/**
	 * Sets one column on every row whose whereColumnName equals WhereColumnValue, which may be
	 * none or several rows. For example, ("xpOnCallStatus", "1", "xpGroupHospitalID", "42") runs
	 * UPDATE XpHospitalList SET xpOnCallStatus = ? WHERE xpGroupHospitalID = ? with "1" and "42"
	 * bound. Errors are only logged, so the caller gets no sign of failure.
	 */
	public void updateTable(String columnName, String value, String whereColumnName, String WhereColumnValue)
	{
		try
		{
			
			SQLiteDatabase db = getDatabase();
			String query = "UPDATE XpHospitalList SET "+columnName+" = ? WHERE "+whereColumnName+" = ?";
			db.execSQL(query, new Object[]{value, WhereColumnValue});
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.d("TAG", "Exception while updating value :" + ex.getMessage());
		}
	}
	
	/**
	 * Returns the selected column from the first matching row of any table. With no match,
	 * moveToFirst is false, getString throws, the exception is caught and null is returned.
	 */
	public String selectValue(String tableName, String selectValue, String whereName, String WhereValue)
	{	
		String value = null;
		try
		{
			SQLiteDatabase db = getDatabase();
			// String.valueOf on a null WhereValue yields the text "null", so that case matches
			// rows holding that string.
			Cursor c = db.rawQuery("SELECT "+selectValue+" FROM "+tableName+" WHERE "+whereName+" = ?", new String[]{String.valueOf(WhereValue)});
			c.moveToFirst();
			value = c.getString(c.getColumnIndex(selectValue));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.d("TAG", "Exception while selecting value :" + ex.getMessage());
		}
		return value;
	}
	
	/**
	 * Counts rows in tableName whose whereName equals WhereValue. The count comes from getCount;
	 * the result of moveToFirst is not used.
	 */
	public int getCursorCount(String tableName, String whereName, String WhereValue)
	{	
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = getDatabase();
			cursor = db.rawQuery("SELECT * FROM "+tableName+" WHERE "+whereName+" = ?", new String[]{String.valueOf(WhereValue)});
			cursor.moveToFirst();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.d("TAG", "Exception while selecting value :" + ex.getMessage());
		}
		return cursor.getCount();
	}
}
