// Stand-in for LitePal's LitePalSupport (org.litepal, not served): save() inserts or updates the
// object's row, delete() removes it; the row id is kept in baseObjId.
package org.litepal.crud;

public class LitePalSupport {

    transient long baseObjId;

    public boolean save() {
        return LitePalDatabase.save(this);
    }

    public int delete() {
        return LitePalDatabase.delete(this);
    }
}
