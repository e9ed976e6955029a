/*
 * Stores voicemail rows in the VoicemailList table and reads them back. Single-row insert, delete,
 * lookup and exists checks go through the SQLiteSimple base, keyed on xpVoiceMailID.
 * GetAllVoicemailsList builds a raw query ordered by xpDateTime, optionally paged, and
 * CreateVoicemailListFromCursor turns the cursor into entities. quickCreate bulk-writes
 * XpVoiceMail objects from the voicemail response with one compiled INSERT OR REPLACE, committing
 * in batches of up to 1000 rows, each batch in its own transaction.
 */
package com.altanor.carelink.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.altanor.carelink.model.VoicemailList;
import com.altanor.carelinkservices.voicemail.response.XpVoiceMail;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Class VoiceMailListDAO.
 *
 * @brief To handle database actions from Voicemail table
 */
public class VoiceMailListDAO extends SQLiteSimpleDAO<VoicemailList>
{

	public VoiceMailListDAO(Context context)
	{
		super(VoicemailList.class, context);
	}

	/**
	 * Deletes the voicemail with the given id.
	 * @param xpVoiceMailID
	 */
	public void DeleteVoicemail(String xpVoiceMailID)
	{
		// Removes every row with this id, not just the first.
		deleteWhere("xpVoiceMailID", xpVoiceMailID);
	}

	/**
	 * Inserts the voicemail unless one with the same id exists.
	 * @param xpVoicemailEntity
	 */
	public void InsertVoicemailRecord(VoicemailList xpVoicemailEntity)
	{
		// A row is created only when no row has this xpVoiceMailID yet.
		createIfNotExist(xpVoicemailEntity, "xpVoiceMailID", xpVoicemailEntity.getXpVoiceMailID());
	}

	/**
	 * When to check whether record exists or not
	 * @param xpVoicemailId
	 * @return true if at least one record matches
	 */
	public boolean VoicemailExists(String xpVoicemailId)
	{
		// Loads every matching entity just to test whether the list is empty.
		List<VoicemailList> entityList = readAllWhere("xpVoiceMailID", xpVoicemailId);
		if(entityList.size()>0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Gets the all Voicemail list.
	 * 
	 * @return the all voicemail list
	 */
	public ArrayList<VoicemailList>GetAllVoicemailsList(String sortOrder, int limit, int offset)
	{
		Cursor voicemailCursor;
		// A limit of zero or less means no LIMIT clause, and offset is then ignored.
		if(limit > 0){
			// sortOrder goes into the SQL text as given, so it must be a valid direction such as
			// ASC or DESC. Example: limit 20, offset 40, "DESC" gives "Select * from VoicemailList
			// order by xpDateTime DESC LIMIT 20 OFFSET 40", which returns the 41st to 60th newest
			// rows.
			String selecteVmList = String.format(Locale.getDefault(),"Select * from %s order by %s %s LIMIT %d OFFSET %d", VoicemailList.class.getSimpleName(), "xpDateTime", sortOrder, limit, offset);
			voicemailCursor = getDatabase().rawQuery(selecteVmList, null);
		}
		else
		{
			String selecteVmList = String.format("Select * from %s order by %s %s", VoicemailList.class.getSimpleName(), "xpDateTime", sortOrder);
			voicemailCursor = getDatabase().rawQuery(selecteVmList, null);
		}
		return CreateVoicemailListFromCursor(voicemailCursor);
	}

	/**
	 * Gets the  Voicemail  using ID.
	 * 
	 * @return the Voicemail
	 */
	public VoicemailList GetVoicemailUsingID(String xpVoiceMailID)
	{
		VoicemailList voicemailEntity = readWhere("xpVoiceMailID", xpVoiceMailID);
		return voicemailEntity;
	}


	/**
	 * Create VoicemailList from Cursor.
	 * 
	 * @return the Voicemail list
	 */
	public ArrayList<VoicemailList> CreateVoicemailListFromCursor(Cursor voicemailCursor)
	{
		// Maps twelve columns; xpIsExtraNoteAdded, xpHighlightWords and xpMRN, which quickCreate
		// writes, are not read here.
		ArrayList<VoicemailList> voicemailsList = new ArrayList<>();
		if (voicemailCursor != null && voicemailCursor.moveToFirst())
		{
			do
			{
				VoicemailList voicemailEntity = new VoicemailList();
				voicemailEntity.setId(voicemailCursor.getInt(voicemailCursor.getColumnIndex("Id")));
				voicemailEntity.setXpVoiceMailID(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpVoiceMailID")));
				voicemailEntity.setXpTranscription(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpTranscription")));
				voicemailEntity.setXpAudioPath(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpAudioPath")));
				voicemailEntity.setXpCalledNumber(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpCalledNumber")));
				voicemailEntity.setXpCallingNumber(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpCallingNumber")));
				voicemailEntity.setXpIsRead(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpIsRead")));
				voicemailEntity.setXpDateTime(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpDateTime")));
				voicemailEntity.setXpLastName(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpLastName")));
				voicemailEntity.setXpFirstName(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpFirstName")));
				voicemailEntity.setXpDOB(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpDOB")));
				voicemailEntity.setXpComment(voicemailCursor.getString(voicemailCursor.getColumnIndex("xpComment")));

				voicemailsList.add(voicemailEntity);
			}
			while (voicemailCursor.moveToNext());
		}
		return voicemailsList;
	}

	/**
	 * Returns number of voicemails.
	 *
	 * @return the number of voicemails 
	 */
	public int GetVoicemailsCount ()
	{
		// Counts every row in the table, read or unread.
		return getCount();
	}
	
	/**
	 * Inserts or replaces the given voicemails in transactions of up to 1000 rows.
	 */
	public void quickCreate(List<XpVoiceMail> voicemailsList) {
      
        int batchSize = 1000;

        int index;
        int totalRecords = voicemailsList.size();
        // Rounds the batch count up. For example, 2500 records give 2 full batches plus 1 partial,
        // so 3 batches; 0 records give 0 batches and nothing is written.
        int batches = (totalRecords / batchSize) + (totalRecords % batchSize != 0 ? 1 : 0);

        // Fourteen columns match fourteen placeholders. If a new row breaks a unique constraint,
        // SQLite deletes the conflicting row and inserts the new one.
        String query = "INSERT OR REPLACE into VoicemailList (xpVoiceMailID," +
		          "xpTranscription,xpAudioPath,xpCalledNumber,xpCallingNumber,xpIsRead," +
		          "xpDateTime,xpIsExtraNoteAdded,xpLastName,xpFirstName,xpDOB," +
		          "xpComment, xpHighlightWords,xpMRN) values " +
		          "(?,?,?,?,?,?,?,?,?,?,?,?, ?,?)";

        for (int iBatch = 1; iBatch <= batches; iBatch++) {
            // limit is the exclusive end index of this batch. For 2500 records, batch 3 first gets
            // 3000, which is then clamped to 2500, so it writes indexes 2000 to 2499.
            int limit = batchSize * iBatch;

            if (iBatch == batches) {
                if (limit != totalRecords) {
                    limit = totalRecords;
                }
            }

            SQLiteDatabase db = getDatabase();
            // Opens the transaction in SQLite's IMMEDIATE mode, so this batch's inserts commit or
            // roll back together.
            db.beginTransactionNonExclusive();
            SQLiteStatement statement = null;
            try {
            statement = db.compileStatement(query);

            // Start index of this batch: 0, 1000, 2000 and so on.
            index = (iBatch - 1) * batchSize;

            while (index < limit) {
            	// bindString throws on null, so every field of every voicemail must be non-null;
            	// otherwise the batch fails and its transaction is rolled back.
            	statement.bindString(1, voicemailsList.get(index).getXpVoiceMailID());
            	statement.bindString(2, voicemailsList.get(index).getXpTranscription());
            	statement.bindString(3, voicemailsList.get(index).getXpAudioPath());
            	statement.bindString(4, voicemailsList.get(index).getXpCalledNumber());
            	statement.bindString(5, voicemailsList.get(index).getXpCallingNumber());
            	statement.bindString(6, voicemailsList.get(index).getXpIsRead());
            	statement.bindString(7, voicemailsList.get(index).getXpDateTime());
            	statement.bindString(8, voicemailsList.get(index).getXpIsExtraNoteAdded());
            	statement.bindString(9, voicemailsList.get(index).getXpLastName());
            	statement.bindString(10, voicemailsList.get(index).getXpFirstName());
            	statement.bindString(11, voicemailsList.get(index).getXpDOB());
            	statement.bindString(12, voicemailsList.get(index).getXpComment());
            	statement.bindString(13, voicemailsList.get(index).getXpHighlightWords());
            	statement.bindString(14, voicemailsList.get(index).getXpMRN());
                statement.executeInsert();
                // Clears this row's values before the next row is bound.
                statement.clearBindings();

                index++;
            }

            // Without this call, endTransaction below rolls the whole batch back.
            db.setTransactionSuccessful();
            } finally {
                if (statement != null) {
                    statement.close();
                }
                // Runs even when a bind or insert throws, so the statement is closed and the
                // transaction ended before the exception leaves the method.
                db.endTransaction();
            }
            // Closes the database after each batch; the next iteration asks getDatabase for it
            // again.
            db.close();
        }
    }
}
