// Stand-in for LitePal's query builder (org.litepal, not served): where(...).find(Class) runs a
// SELECT with the condition's values as parameters.
package org.litepal;

import org.litepal.crud.LitePalDatabase;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String mWhereClause;
    private final String[] mWhereArgs;

    FluentQuery(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            mWhereClause = null;
            mWhereArgs = null;
        } else {
            mWhereClause = conditions[0];
            mWhereArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        }
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDatabase.find(modelClass, mWhereClause, mWhereArgs);
    }
}
