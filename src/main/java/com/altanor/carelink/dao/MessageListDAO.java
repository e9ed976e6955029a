package com.altanor.carelink.dao;

import android.content.Context;

import com.altanor.carelink.model.MessageList;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

import java.util.List;

/**
 * The Class MessageListDAO.
 *
 * @brief To handle database actions from message list table
 */
public class MessageListDAO extends SQLiteSimpleDAO<MessageList>
{

	/**
	 * Rows are mapped from the MessageList model and keyed by xpMessageId.
	 */
	public MessageListDAO(Context context)
	{
		super(MessageList.class, context);
	}

	/**
	 * Deletes the message with the given id.
	 * @param messageId
	 */
	public void DeleteMessage(String messageId)
	{
		deleteWhere("xpMessageId", messageId);
	}

	/**
	 * Inserts the message unless one with the same id exists.
	 * @param messageListEntity
	 */
	public void InsertMessageRecord(MessageList messageListEntity)
	{
		// An existing xpMessageId blocks the insert, so edited content for a known message is not
		// stored.
		createIfNotExist(messageListEntity, "xpMessageId", messageListEntity.getXpMessageId());
	}

	/**
	 * Checks whether a record with the given id exists.
	 * @param xpMessageId
	 * @return true if at least one record matches
	 */
	public boolean MessageExists(String xpMessageId)
	{
		// Loads all matches just to compare the count with zero; duplicates still give true.
		List<MessageList> entityList = readAllWhere("xpMessageId", xpMessageId);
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
