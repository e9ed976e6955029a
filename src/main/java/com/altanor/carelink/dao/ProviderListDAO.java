package com.altanor.carelink.dao;

import android.content.Context;

import com.altanor.carelink.model.providers.ProviderList;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

import java.util.List;

/**
 * The Class ProviderListDAO.
 *
 * @brief To handle database actions from provider list table
 */
public class ProviderListDAO extends SQLiteSimpleDAO<ProviderList>
{

	/**
	 * Rows are mapped from ProviderList and keyed by xpUserId.
	 */
	public ProviderListDAO(Context context)
	{
		super(ProviderList.class, context);
	}

	/**
	 * Deletes the provider with the given id.
	 * @param xpUserId
	 */
	public void DeleteProviderList(String xpUserId)
	{
		deleteWhere("xpUserId", xpUserId);
	}

	/**
	 * Inserts the provider unless one with the same id exists.
	 * @param xpProviderListEntity
	 */
	public void InsertProviderListRecord(ProviderList xpProviderListEntity)
	{
		// An existing xpUserId blocks the insert, so changed provider data is not saved.
		createIfNotExist(xpProviderListEntity, "xpUserId", xpProviderListEntity.getXpUserId());
	}

	/**
	 * Checks whether a record with the given id exists.
	 * @param xpUserId
	 * @return true if at least one record matches
	 */
	public boolean ProviderListExists(String xpUserId)
	{
		// Any number of matching rows greater than zero gives true.
		List<ProviderList> entityList = readAllWhere("xpUserId", xpUserId);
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
