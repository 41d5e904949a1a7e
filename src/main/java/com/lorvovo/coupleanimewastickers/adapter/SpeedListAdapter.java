/*
 * Shows DNS ping results with id, two IPv4 addresses and formatted latency, marking the stored
 * selected server as Active and the others as Use It. The selection is read from DnsStorage in
 * loadActiveItem, at construction and on each refresh, and every row is rebound after each read.
 * Tapping Use It passes the row index to the listener through a one-second debounce shared by all
 * rows.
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
import com.lorvovo.coupleanimewastickers.binding.DnsInfoItemBinding;
import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.model.PingResult;
import com.lorvovo.coupleanimewastickers.util.DnsStorage;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;

import java.util.ArrayList;

public class SpeedListAdapter extends RecyclerView.Adapter<SpeedListAdapter.SpeedViewHolder> {
    Context context;
    OnSpeedClickListener listener;
    public long lastClickTime = 0;
    /**
     * Selected server as last read from DnsStorage; when it is null no row is shown as Active.
     */
    DnsServer activeItem;
    public ArrayList<PingResult> items = new ArrayList<>();
    public interface OnSpeedClickListener{
        void onSpeedSelected(int pos);
    }
    public class SpeedViewHolder extends RecyclerView.ViewHolder{
        DnsInfoItemBinding binding;
        public SpeedViewHolder(View itemView) {
            super(itemView);
            binding = DnsInfoItemBinding.bind(itemView);
            scaleViews();
        }

        public void scaleViews(){
            ScreenUtils.initScreenSize(context);
            ScreenUtils.scaleViewHeightWidth(binding.mainLayout,998,198);
            ScreenUtils.scaleViewWidth(context,binding.timeValue,300);
            ScreenUtils.scaleViewWidth(context,binding.useItText,200);

        }
    }
    private void onSpeedClick(int pos,View v){
        if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        listener.onSpeedSelected(pos);
    }



    /**
     * Rereads the stored selection and rebinds every row; it does nothing beyond loadActiveItem.
     */
    public void refresh(){
        loadActiveItem();
    }

    public SpeedListAdapter(ArrayList<PingResult> items, Context context, OnSpeedClickListener listener) {
        this.items.clear();
        this.items = items;
        // context is assigned before loadActiveItem runs, because that call passes it to
        // DnsStorage.
        this.context = context;
        this.listener = listener;
        loadActiveItem();
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedViewHolder holder, final int position) {
        holder.binding.dnsName.setText(items.get(position).getId());
        holder.binding.dnsValue1.setText(items.get(position).getPrimaryIpv4());
        holder.binding.dnsValue2.setText(items.get(position).getSecondaryIpv4());
        holder.binding.timeValue.setText(items.get(position).getFormattedLatency());
        // A row is Active when the stored DnsServer's equals accepts that PingResult; both
        // branches set text and color, so a recycled holder never keeps the other row's state.
        if(activeItem!=null && activeItem.equals(items.get(position))){
            holder.binding.useItText.setText("Active");
            holder.binding.useItText.setTextColor(context.getResources().getColor(R.color.green));
        }else {
            holder.binding.useItText.setText("Use It");
            holder.binding.useItText.setTextColor(context.getResources().getColor(R.color.black));
        }


        // The position is captured at bind time; a tap less than 1000 ms after the last accepted
        // one, from any row, is dropped.
        holder.binding.useItText.setOnClickListener(v -> onSpeedClick(position,v));
    }

    @NonNull
    @Override
    public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View customView = inflater.inflate(R.layout.speed_list_item, parent, false);
        return new SpeedViewHolder(customView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void loadActiveItem(){
        activeItem = DnsStorage.loadSelectedDns(context);
        notifyDataSetChanged();
    }
}
