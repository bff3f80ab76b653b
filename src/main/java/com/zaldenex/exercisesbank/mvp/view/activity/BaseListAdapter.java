/*
 * Base for ListView adapters. It holds a context, a non-null item list and a LayoutInflater, and
 * answers count, item and id queries from that list, leaving getView to subclasses.
 */
package com.zaldenex.exercisesbank.mvp.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
   private Context context;
   private List<T> items;
   private LayoutInflater inflater;

   /**
    * setContext has to run first because it rejects a null context and initInflater reads the
    * stored one. The inflater is built only here, so a later setContext leaves it tied to the
    * first context.
    */
   public BaseListAdapter(Context context,List<T> items){
       setContext(context);
       setItems(items);
       initInflater();
   }

    private void initInflater() {
        inflater=LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }
    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setContext(Context context) {
        if(context==null){
            throw new IllegalArgumentException("setContext() content is null");
        }
        this.context = context;
    }


    public void setItems(List<T> items) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. Replacing
        // items does not refresh the list by itself.
        this.items = items==null?new ArrayList<>():items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }
}
