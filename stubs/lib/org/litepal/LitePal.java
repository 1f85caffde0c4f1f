// Stand-in for LitePal (org.litepal, not served): an object store over Android's SQLite, see
// crud/LitePalDatabase. No litepal.xml is read; the database is litepal.db.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalDatabase;

public class LitePal {

    /**
     * 由Application.onCreate调用
     */
    public static void initialize(Context context) {
        LitePalDatabase.initialize(context);
    }

    /**
     * conditions[0]为条件语句（值写作?），其后为各个值
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
