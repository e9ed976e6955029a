/*
 * Stand-in for the SQLiteSimple ORM: only the members CareLink calls.
 * Creates one table per model class, named after the class, with a column per @Column field.
 */
package garin.artemiy.sqlitesimple.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import garin.artemiy.sqlitesimple.library.annotations.Column;

import java.lang.reflect.Field;

public class SQLiteSimple {

    private final Context context;

    public SQLiteSimple(Context context) {
        this.context = context;
    }

    public void create(Class<?>... classes) {
        SQLiteDatabase db = SQLiteSimpleDAO.openDatabase(context);
        for (Class<?> modelClass : classes) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(modelClass.getSimpleName()).append(" (");
            String separator = "";
            for (Field field : SQLiteSimpleDAO.columnFields(modelClass)) {
                Column column = field.getAnnotation(Column.class);
                sql.append(separator).append(column.name());
                if (column.isPrimaryKey()) {
                    sql.append(" INTEGER PRIMARY KEY").append(column.isAutoincrement() ? " AUTOINCREMENT" : "");
                } else {
                    sql.append(field.getType() == int.class ? " INTEGER" : " TEXT");
                }
                separator = ", ";
            }
            db.execSQL(sql.append(")").toString());
        }
    }
}
