/*
 * Lists DNS servers by id in a RecyclerView and reports taps to the caller's listener as a list
 * index. Every row's click goes through one shared one-second debounce before reaching the
 * listener, so a fast double tap, or taps on two different rows within a second, gives a single
 * callback.
 */
package com.lorvovo.coupleanimewastickers.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.binding.DividerItemBinding;
import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;

import java.util.ArrayList;

public class DnsDataAdapter extends RecyclerView.Adapter<DnsDataAdapter.DataViewHolder>{
    Context context;
    OnDataItemClickListener listener;
    public long lastClickTime = 0;
    public ArrayList<DnsServer> items = new ArrayList<>();
    public interface OnDataItemClickListener{
        void onItemClick(int pos);
    }
    public class DataViewHolder extends RecyclerView.ViewHolder{
        DividerItemBinding binding;
        public DataViewHolder(View itemView) {
            super(itemView);
            binding = DividerItemBinding.bind(itemView);
            // The screen size is initialised before the divider is scaled, and this runs for every
            // new holder, not once per adapter.
            ScreenUtils.initScreenSize(context);
            ScreenUtils.scaleViewHeightWidth(binding.dividerImage,600,2);
        }
    }
    private void onItemClick(int pos,View v){
        if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        listener.onItemClick(pos);
    }



    public DnsDataAdapter(ArrayList<DnsServer> items, Context context, OnDataItemClickListener listener) {
        // The caller's list is kept by reference, so later changes to it show once the adapter is
        // notified.
        this.items = items;
        this.context=context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, final int position) {
        holder.binding.itemName.setText(items.get(position).getId());


        // The position is captured when the row is bound, so the listener gets the index the row
        // had at bind time.
        holder.itemView.setOnClickListener(v -> onItemClick(position,v));
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View customView = inflater.inflate(R.layout.dns_data_item, parent, false);
        return new DataViewHolder(customView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
