/*
 * Binds the library's generic SQLite DAO to ChatEntity, so message rows are read and written with
 * its inherited methods.
 */
package com.altanor.carelinkchatservice.dao;

import android.content.Context;

import com.altanor.carelinkchatservice.models.ChatEntity;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

public class ChatEntitiesDAO extends SQLiteSimpleDAO<ChatEntity> {
    public ChatEntitiesDAO(Context context) {
        super(ChatEntity.class, context);
    }
}
