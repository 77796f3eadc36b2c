/*
 * Shows a list of AccountFund records in an AdapterView, with one inflated item row per record.
 * getView inflates the row layout only when no recycled view is offered. It caches the row's five
 * TextViews in a ViewHoulder stored as the view's tag, then fills them from the record at that
 * position. The adapter keeps the list it was given rather than a copy, so the caller edits that
 * list and then calls notifyDataSetChanged.
 */
package com.pelvivan.saas.e_account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.AccountFund;

import java.util.List;

public class AccountAgencyFundAdapter extends BaseAdapter {

    public List<AccountFund> list;
    public Context context;

    /**
     * The list parameter is raw, so the compiler accepts any List here. The elements must still be
     * AccountFund, because getView calls AccountFund getters on them.
     */
    public AccountAgencyFundAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoulder viewHoulder = null;
        // A null view means no row is available for reuse. Inflating only here, and otherwise
        // reading the cached holder, avoids repeating the findViewById lookups while scrolling.
        if (view == null) {
            view = View.inflate(context, R.layout.item_account_agency_fund_adapter, null);
            viewHoulder = new ViewHoulder();
            viewHoulder.time = view.findViewById(R.id.receivable_collection_time);
            viewHoulder.collection = view.findViewById(R.id.receivable_collection_collection);
            viewHoulder.date = view.findViewById(R.id.receivable_collection_date);
            viewHoulder.name = view.findViewById(R.id.receivable_collection_name);
            viewHoulder.price = view.findViewById(R.id.receivable_collection_price);
            view.setTag(viewHoulder);
        } else {
            viewHoulder = (ViewHoulder) view.getTag();
        }

        viewHoulder.time.setText(list.get(i).getTime());
        viewHoulder.price.setText(list.get(i).getPrice());
        viewHoulder.date.setText(list.get(i).getDate());
        // The field named collection displays the record's phone number.
        viewHoulder.collection.setText(list.get(i).getPhone());
        viewHoulder.name.setText(list.get(i).getName());
        return view;
    }

    /**
     * Holds one row's TextViews so a recycled row can be rebound without searching its view tree
     * again.
     */
    public class ViewHoulder{
        //应收
        public TextView time;
        public TextView collection;
        public TextView date;
        public TextView name;
        public TextView price;
    }
}
