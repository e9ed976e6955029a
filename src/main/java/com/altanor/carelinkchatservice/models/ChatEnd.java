/*
 * Describes one ChatEnd table row, an autoincrementing integer key plus a participant id string,
 * mapped to columns through the Column annotations.
 */
package com.altanor.carelinkchatservice.models;

import garin.artemiy.sqlitesimple.library.annotations.Column;

public class ChatEnd {
    /**
     * These names feed both the annotations and where-clause lookups, so renaming one changes the
     * stored column.
     */
    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_PARTICIPANT_ID = "xpParticipantId";

    @Column(isAutoincrement = true, isPrimaryKey = true, name = COLUMN_ID)
    private int Id;

    @Column(name = COLUMN_PARTICIPANT_ID)
    private String xpParticipantId;

    public ChatEnd() {

    }

    /**
     * Id stays at its default 0 here; only setId or a read from the table gives it a value.
     */
    public ChatEnd(String xpParticipantId) {
        this.xpParticipantId = xpParticipantId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXpParticipantId() {
        return xpParticipantId;
    }

    public void setXpParticipantId(String xpParticipantId) {
        this.xpParticipantId = xpParticipantId;
    }
}
