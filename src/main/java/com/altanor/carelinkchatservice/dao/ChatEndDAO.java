/*
 * Gives ChatEnd rows their SQLiteSimple data access by binding the generic DAO to the ChatEnd
 * model class.
 */
package com.altanor.carelinkchatservice.dao;

import android.content.Context;

import com.altanor.carelinkchatservice.models.ChatEnd;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

public class ChatEndDAO extends SQLiteSimpleDAO<ChatEnd> {
    public ChatEndDAO(Context context) {
        super(ChatEnd.class, context);
    }
}
