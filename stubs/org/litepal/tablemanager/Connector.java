// Stand-in for LitePal's Connector (org.litepal), which is not served: opens the SQLite database and creates each
// entity's table from its fields on first use.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;
import org.litepal.crud.DataHandler;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class Connector {
    private static final Set<Class<?>> TABLES = new HashSet<>();
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void setContext(Context appContext) {
        context = appContext.getApplicationContext();
        if (helper != null) {
            helper.close();
        }
        helper = null;
        TABLES.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            // The file name and version are fixed here, and each table is created on first use by
            // table() with no schema upgrade, whereas LitePal takes the database name, version and
            // mapped classes from assets/litepal.xml and alters tables when that version rises.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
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

    public static synchronized String table(Class<?> type) {
        String name = type.getSimpleName();
        if (TABLES.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id integer primary key autoincrement");
            for (Field field : DataHandler.fields(type)) {
                if (DataHandler.isId(field)) {
                    continue;
                }
                sql.append(", ").append(field.getName()).append(' ').append(DataHandler.sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    sql.append(column.unique() ? " unique" : "").append(column.nullable() ? "" : " not null");
                    if (!column.defaultValue().isEmpty()) {
                        sql.append(" default ").append(DatabaseUtils.sqlEscapeString(column.defaultValue()));
                    }
                }
            }
            getDatabase().execSQL(sql.append(')').toString());
        }
        return name;
    }
}
