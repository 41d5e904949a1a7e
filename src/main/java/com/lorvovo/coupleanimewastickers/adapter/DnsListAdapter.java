/*
 * Shows saved DNS servers with their id and primary and secondary IPv4 and IPv6 addresses, each
 * row having edit and delete buttons that report the row index to the listener. Edit and delete
 * share one lastClickTime, so any two button taps less than a second apart, even on different
 * rows, give only the first callback. setItems swaps in a new list and rebinds every row.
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
import com.lorvovo.coupleanimewastickers.binding.DnsDetailItemBinding;
import com.lorvovo.coupleanimewastickers.model.DnsServer;

import java.util.ArrayList;

public class DnsListAdapter extends RecyclerView.Adapter<DnsListAdapter.DnsViewHolder> {
    OnDnsItemClickListener listener;
    public long lastClickTime = 0;
    public ArrayList<DnsServer> items = new ArrayList<>();
    public interface OnDnsItemClickListener{
        void onItemEdit(int pos);
        void onItemDelete(int pos);
    }
    public class DnsViewHolder extends RecyclerView.ViewHolder{
        DnsDetailItemBinding binding;
        public DnsViewHolder(View itemView) {
            super(itemView);
            binding = DnsDetailItemBinding.bind(itemView);
        }
    }
    private void onEditClick(int pos,View v){
        if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        listener.onItemEdit(pos);
    }
    private void onDeleteClick(int pos,View v){
        if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        listener.onItemDelete(pos);
    }

    public DnsListAdapter(ArrayList<DnsServer> items, Context context, OnDnsItemClickListener listener) {
        // clear empties only the field's initial empty list; the next line replaces it with the
        // caller's list, which is then shared, not copied.
        this.items.clear();
        this.items = items;
        this.listener = listener;
    }

    public void setItems(ArrayList<DnsServer> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DnsViewHolder holder, final int position) {
        holder.binding.dnsName.setText(items.get(position).getId());
        holder.binding.dnsV4Text1.setText(items.get(position).getPrimaryIpv4());
        holder.binding.dnsV4Text2.setText(items.get(position).getSecondaryIpv4());
        holder.binding.dnsV6Text1.setText(items.get(position).getPrimaryIpv6());
        holder.binding.dnsV6Text2.setText(items.get(position).getSecondaryIpv6());

        // Only the last row gets a bottom margin of 200 pixels: with 5 items, position 4 gets 200
        // and positions 0 to 3 get 0. The else branch is needed because holders are recycled, so a
        // holder once bound at the end would otherwise carry the 200 margin into a middle row.
        if(position == items.size()-1){
            // The cast relies on RecyclerView having given the item RecyclerView.LayoutParams,
            // which extend the margin params.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.bottomMargin = 200; // Extra space below the last item
            holder.itemView.setLayoutParams(params);
        }else {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.bottomMargin = 0; // Set to 0 for all other items
            holder.itemView.setLayoutParams(params);
        }


        // The row's current position is read at click time, so it stays right after removals.
        holder.binding.edit.setOnClickListener(v -> onEditClick(holder.getAdapterPosition(),v));
        holder.binding.delete.setOnClickListener(v -> onDeleteClick(holder.getAdapterPosition(),v));
    }

    @NonNull
    @Override
    public DnsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View customView = inflater.inflate(R.layout.custom_dns_list_item, parent, false);
        return new DnsViewHolder(customView);
    }
}
