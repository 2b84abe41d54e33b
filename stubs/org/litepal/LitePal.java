// Stand-in for LitePal (org.litepal), which is not served: the static queries the app calls, on Android's SQLite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.DataHandler;
import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.List;

public class LitePal {
    public static void initialize(Context context) {
        Connector.setContext(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataHandler.query(modelClass, null, null, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    /**
     * Only this table's row is removed here, whereas LitePal.delete also removes rows in other
     * tables that are associated with the record.
     */
    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Connector.table(modelClass);
        return Connector.getDatabase().delete(table, conditions.length == 0 ? null : conditions[0], args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String table = Connector.table(modelClass);
        return Connector.getDatabase().update(table, values, conditions.length == 0 ? null : conditions[0], args(conditions));
    }

    public static void beginTransaction() {
        Connector.getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Connector.getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Connector.getDatabase().endTransaction();
    }

    private static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
