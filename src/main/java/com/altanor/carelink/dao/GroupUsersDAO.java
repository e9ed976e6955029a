package com.altanor.carelink.dao;

import android.content.Context;

import com.altanor.carelink.model.GroupUsers;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

import java.util.List;

/**
 * The Class GroupUsersDAO.
 *
 * @brief To handle database actions from group users table
 */
public class GroupUsersDAO extends SQLiteSimpleDAO<GroupUsers>
{

	/**
	 * Rows are mapped from the GroupUsers model; xpUserId is the lookup key used by every method
	 * below.
	 */
	public GroupUsersDAO(Context context)
	{
		super(GroupUsers.class, context);
	}

	/**
	 * Deletes the group user with the given id.
	 * @param xpUserId
	 */
	public void DeleteGroupUser(String xpUserId)
	{
		deleteWhere("xpUserId", xpUserId);
	}

	/**
	 * Inserts the group user unless one with the same id exists.
	 * @param groupUsers
	 */
	public void InsertGroupUserRecord(GroupUsers groupUsers)
	{
		// A second insert with an existing xpUserId adds no row, so this cannot be used to refresh
		// changed fields.
		createIfNotExist(groupUsers, "xpUserId", groupUsers.getXpUserId());
	}

	/**
	 * Checks whether a record with the given id exists.
	 * @param xpUserId
	 * @return true if at least one record matches
	 */
	public boolean GroupUserExists(String xpUserId)
	{
		// Reads every matching row only to test for one; a null or unknown id gives an empty list
		// and false.
		List<GroupUsers> entityList = readAllWhere("xpUserId", xpUserId);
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
