/*
 * Stores PingedUser rows and looks them up by their jabber id column, which every method here uses
 * as the key.
 */
package com.altanor.carelinkchatservice.dao;

import android.content.Context;

import com.altanor.carelinkchatservice.models.PingedUser;

import java.util.List;

import garin.artemiy.sqlitesimple.library.SQLiteSimpleDAO;

public class PingedUsersDAO extends SQLiteSimpleDAO<PingedUser> {
    public PingedUsersDAO(Context context) {
        super(PingedUser.class, context);
    }

    public void deleteUser(String xpJabberId) {
        deleteWhere(PingedUser.COLUMN_JABBER_ID, xpJabberId);
    }

    public void createUser(PingedUser pingedUser) {
        // The jabber id is passed as the match value, so a second user with the same id is not
        // inserted again.
        createIfNotExist(pingedUser, PingedUser.COLUMN_JABBER_ID, pingedUser.getXpJabberId());
    }

    public boolean userExists(String xpJabberId) {
        List<PingedUser> pingedUsers = readAllWhere(PingedUser.COLUMN_JABBER_ID, xpJabberId);
        // True when at least one row matches, including duplicates; an empty result gives false.
        return pingedUsers.size() > 0;
    }
}
