/*
 * Shows history entries from HistoryParameterResult in a RecyclerView, using the same row layout
 * as the receipt lists. Each row gets the entry's date, customer name, phone and offer amount,
 * with the amount passed through StringUtils.formatFloatNumber. A row click goes from the item
 * view to the holder's onClick, then on to MyItemClickListener with the adapter position. Each
 * holder receives the listener in onCreateViewHolder, so setItemClickListener must be called
 * before rows are created.
 */
package com.pelvivan.saas.e_account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.HistoryParameterResult;
import com.pelvivan.saas.e_account.utils.StringUtils;

import java.util.List;

public class HistoryParameterRecyclerViewAdapter extends RecyclerView.Adapter<HistoryParameterRecyclerViewAdapter.AccounHoulder> {

    private List<HistoryParameterResult.Data.Lists> lists;

    private MyItemClickListener myItemClickListener;

    public HistoryParameterRecyclerViewAdapter(List<HistoryParameterResult.Data.Lists> list) {
        this.lists = list;
    }

    @Override
    public AccounHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout parameters, but the row is not attached here, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_agency_fund_adapter, parent, false);
        return new AccounHoulder(view,myItemClickListener);
    }

    @Override
    public void onBindViewHolder(AccounHoulder holder, final int position) {
        holder.addTime.setText(lists.get(position).getAddTime());
        // The amount is shown in the price TextView of the shared layout.
        holder.amount.setText( StringUtils.formatFloatNumber(lists.get(position).getOfferAmount())+"");
        holder.customerName.setText(lists.get(position).getCustomerName());
        holder.phone.setText(lists.get(position).getPhone());

    }

    @Override
    public int getItemCount() {
        // The adapter reads the list it was given, so the caller changes that list and then
        // notifies the adapter for the rows to update.
        return lists.size();
    }

    public class AccounHoulder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView addTime;
        public TextView amount;
        public TextView customerName;
        public TextView phone;
        public MyItemClickListener myListener;

        public AccounHoulder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            addTime = itemView.findViewById(R.id.receivable_collection_date);
            customerName = itemView.findViewById(R.id.receivable_collection_name);
            amount = itemView.findViewById(R.id.receivable_collection_price);
            phone = itemView.findViewById(R.id.receivable_collection_collection);
            this.myListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION when the holder's item has been
            // removed or is pending layout.
            if (myListener != null) {
                myListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Only holders created afterward pick up this listener.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
