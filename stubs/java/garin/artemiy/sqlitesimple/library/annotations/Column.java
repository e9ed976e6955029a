/*
 * Stand-in for the SQLiteSimple ORM: only the members CareLink calls.
 * Marks a model field stored as a table column.
 */
package garin.artemiy.sqlitesimple.library.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    String name();

    boolean isPrimaryKey() default false;

    boolean isAutoincrement() default false;
}
