/*
 * Base class for ListView header views. fillView rejects a null entity or an empty List, stores
 * the entity in mEntity, then calls the subclass's getView to inflate the header and attach it.
 */
package com.melsaza.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class AbsHeaderView <T> {
    protected Activity mActivity;
    protected LayoutInflater mInflate;
    protected T mEntity;

    public AbsHeaderView(Activity activity){
        mActivity=activity;
        mInflate=LayoutInflater.from(mActivity);
    }

    public boolean fillView(T entity, ListView pListView){
        if(entity==null){
            return false;
        }
        // Only entities that are Lists get the size check; an empty String, for example, still
        // passes.
        if(entity instanceof List && ((List) entity).size()==0){
            return false;
        }
        mEntity=entity;
        getView(entity,pListView);
        return true;
    }

    protected abstract void getView(T entity, ListView pListView);
}
