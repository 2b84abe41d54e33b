// Stand-in for LitePal's LitePalSupport (org.litepal), which is not served: an entity saved as one row of its class's table.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.util.Arrays;

public class LitePalSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        String table = Connector.table(getClass());
        SQLiteDatabase db = Connector.getDatabase();
        ContentValues values = DataHandler.values(this, false);
        if (isSaved()) {
            // On a saved entity, an SQLException from update leaves this method, while insert
            // below reports -1; LitePal's save catches such errors and returns false.
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        DataHandler.setId(this, id);
        return true;
    }

    public int update(long id) {
        return updateAll("id = ?", String.valueOf(id));
    }

    public int updateAll(String... conditions) {
        ContentValues values = DataHandler.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        String table = Connector.table(getClass());
        return Connector.getDatabase().update(table, values, conditions.length == 0 ? null : conditions[0],
                conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        String table = Connector.table(getClass());
        int rows = Connector.getDatabase().delete(table, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
