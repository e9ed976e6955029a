/*
 * Stand-in for the SQLiteSimple ORM: only the members CareLink calls.
 * Reads and writes model objects of one class in its table (see SQLiteSimple); every value is
 * passed to SQLite as a bind parameter. Column names and the order suffix are SQL text.
 */
package garin.artemiy.sqlitesimple.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import garin.artemiy.sqlitesimple.library.annotations.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class SQLiteSimpleDAO<T> {

    private static final String DATABASE_NAME = "carelink.db";
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private final Class<T> modelClass;
    private final Context context;
    private final String table;
    private final List<Field> fields;
    private String primaryKey = "Id";

    public SQLiteSimpleDAO(Class<T> modelClass, Context context) {
        this.modelClass = modelClass;
        this.context = context;
        this.table = modelClass.getSimpleName();
        this.fields = columnFields(modelClass);
        for (Field field : fields) {
            if (field.getAnnotation(Column.class).isPrimaryKey()) {
                primaryKey = field.getAnnotation(Column.class).name();
            }
        }
    }

    /** The shared database; opened again when a caller has closed it. */
    public SQLiteDatabase getDatabase() {
        return openDatabase(context);
    }

    /** Inserts the object (its autoincrement key is assigned by SQLite) and returns the row id. */
    public long create(T object) {
        return getDatabase().insert(table, null, toValues(object));
    }

    /** Inserts the object unless a row has the given value in the column; returns the row id or -1. */
    public long createIfNotExist(T object, String column, String value) {
        return readWhere(column, value) == null ? create(object) : -1;
    }

    /** The first row whose column equals the value, or null. */
    public T readWhere(String column, String value) {
        List<String> args = new ArrayList<>();
        List<T> rows = query(where(column, value, args), args, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<T> readAllWhere(String column, String value) {
        List<String> args = new ArrayList<>();
        return query(where(column, value, args), args, null);
    }

    public List<T> readAllAsc() {
        return query(null, new ArrayList<String>(), primaryKey + " ASC");
    }

    /** order is SQL put after the column, e.g. "DESC" or "COLLATE NOCASE ASC". */
    public List<T> readAllWithOrder(String orderColumn, String order) {
        return query(null, new ArrayList<String>(), orderColumn + " " + order);
    }

    public List<T> readAllWhereWithOrder(String column, String value, String orderColumn, String order) {
        List<String> args = new ArrayList<>();
        return query(where(column, value, args), args, orderColumn + " " + order);
    }

    /** Writes every column of the object to the row with the given key; returns the rows changed. */
    public int update(int id, T object) {
        return getDatabase().update(table, toValues(object), primaryKey + " = ?",
                new String[]{String.valueOf(id)});
    }

    public int deleteWhere(String column, String value) {
        List<String> args = new ArrayList<>();
        return delete(where(column, value, args), args);
    }

    public int deleteWhere(String column1, String value1, String column2, String value2) {
        List<String> args = new ArrayList<>();
        return delete(where(column1, value1, args) + " AND " + where(column2, value2, args), args);
    }

    public int deleteAll() {
        return getDatabase().delete(table, null, null);
    }

    public int getCount() {
        return (int) DatabaseUtils.queryNumEntries(getDatabase(), table);
    }

    private int delete(String where, List<String> args) {
        return getDatabase().delete(table, where, args.toArray(new String[0]));
    }

    /** "column = ?" with the value added to args; a null value matches no row, as in SQL. */
    private static String where(String column, String value, List<String> args) {
        if (value == null) {
            return column + " = NULL";
        }
        args.add(value);
        return column + " = ?";
    }

    private List<T> query(String where, List<String> args, String orderBy) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = getDatabase().query(table, null, where, args.toArray(new String[0]),
                null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T object = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    if (field.getType() == int.class) {
                        field.setInt(object, cursor.getInt(index));
                    } else {
                        field.set(object, cursor.getString(index));
                    }
                }
                rows.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot map " + table, e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private ContentValues toValues(T object) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Column column = field.getAnnotation(Column.class);
                if (column.isAutoincrement()) {
                    continue;
                }
                Object value = field.get(object);
                if (value instanceof Integer) {
                    values.put(column.name(), (Integer) value);
                } else {
                    values.put(column.name(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + table, e);
        }
        return values;
    }

    /** The non-static fields of the class marked with @Column, made accessible. */
    static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** One database file for the app, made again when the application changes (a new test run). */
    static synchronized SQLiteDatabase openDatabase(Context context) {
        Context application = context.getApplicationContext();
        if (helper == null || helperContext != application) {
            helperContext = application;
            helper = new SQLiteOpenHelper(application, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
