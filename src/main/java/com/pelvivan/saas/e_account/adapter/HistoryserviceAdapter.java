/*
 * Lists past service messages from HistoryserviceResult, showing each entry's content and send
 * time in a fragment_serve_historyservice_view row. onCreateViewHolder gives each ViewHoulder the
 * adapter's click listener, and the holder forwards row clicks with the adapter position. The list
 * and listener fields are public, so other code can replace them directly. List changes appear
 * only when rows are rebound, for example after notifyDataSetChanged.
 */
package com.pelvivan.saas.e_account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.HistoryserviceResult;

import java.util.List;

public class HistoryserviceAdapter extends RecyclerView.Adapter<HistoryserviceAdapter.ViewHoulder> {

    public List<HistoryserviceResult.Data.Lists> lists;
    public MyItemClickListener myItemClickListener;

    public HistoryserviceAdapter(List<HistoryserviceResult.Data.Lists> list) {
        this.lists = list;
    }

    @Override
    public ViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_serve_historyservice_view, parent, false);
        return new ViewHoulder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHoulder holder, int position) {
        holder.content.setText(lists.get(position).getContent());
        holder.sendTime.setText(lists.get(position).getSendTime());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ViewHoulder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView sendTime;
        public TextView content;
        /**
         * This field hides the adapter's field of the same name. Inside the holder it refers to
         * the listener captured at creation, not the adapter's current one.
         */
        public MyItemClickListener myItemClickListener;

        public ViewHoulder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            this.sendTime = itemView.findViewById(R.id.service_historyservice_date);
            this.content = itemView.findViewById(R.id.service_historyservice_content);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION if the item is gone or not yet laid
            // out.
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Existing holders keep their earlier listener, so set this before the RecyclerView first
     * creates rows.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
