/*
 * Binds MoneyReceiptResult entries to rows of the shared item_account_agency_fund_adapter layout,
 * writing the date, unpaid amount, customer name and phone for each position. A click goes from
 * the row to the holder's onClick, then to MyItemClickListener with the adapter position. Each
 * holder captures the listener when it is created, so the listener must be set before rows are
 * created.
 */
package com.pelvivan.saas.e_account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.MoneyReceiptResult;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.AccounHoulder> {

    private List<MoneyReceiptResult.Data.Lists> lists;
    private MyItemClickListener myItemClickListener;

    public MyRecyclerViewAdapter(List<MoneyReceiptResult.Data.Lists> list) {
        this.lists = list;
    }

    @Override
    public AccounHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_agency_fund_adapter, parent, false);
        return new AccounHoulder(view,myItemClickListener);
    }

    @Override
    public void onBindViewHolder(AccounHoulder holder, final int position) {
        holder.addTime.setText(lists.get(position).getAddTime());
        // The concatenation turns the amount into its default String form, with no formatting
        // step, unlike AccountAgencyRecyclerViewAdapter.
        holder.unpaidAmount.setText(lists.get(position).getUnpaidAmount() + "");
        holder.customerName.setText(lists.get(position).getCustomerName());
        holder.phone.setText(lists.get(position).getPhone());

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class AccounHoulder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView id;
        public TextView addTime;
        public TextView unpaidAmount;
        public TextView customerName;
        public TextView phone;
        public MyItemClickListener myListener;

        public AccounHoulder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            // In this holder the date goes into the receivable_collection_collection view and the
            // phone into receivable_collection_date, the reverse of the mapping in
            // AccountAgencyRecyclerViewAdapter.
            addTime = itemView.findViewById(R.id.receivable_collection_collection);
            unpaidAmount = itemView.findViewById(R.id.receivable_collection_price);
            customerName = itemView.findViewById(R.id.receivable_collection_name);
            phone = itemView.findViewById(R.id.receivable_collection_date);
            this.myListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION when the item was removed or is
            // waiting for layout.
            if (myListener != null) {
                myListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Only holders created after this call receive the new listener; holders that already exist
     * keep their own.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
