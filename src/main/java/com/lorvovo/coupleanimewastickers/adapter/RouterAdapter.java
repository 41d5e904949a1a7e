/*
 * Lists routers by name and hands the tapped RouterInfo object itself to the listener, rather than
 * an index. Each holder scales its background view against the screen size when it is created, and
 * all rows share a one-second tap debounce through lastClickTime.
 */
package com.lorvovo.coupleanimewastickers.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.model.RouterInfo;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;

import java.util.ArrayList;

public class RouterAdapter extends RecyclerView.Adapter<RouterAdapter.RouterViewHolder> {
    public long lastClickTime = 0;
    Context context;
    /**
     * Held by reference from the constructor; getItemCount and onBindViewHolder read it directly,
     * so it must not be null.
     */
    ArrayList<RouterInfo> items;
    OnRouterClickListener listener;

    public interface OnRouterClickListener{
        void onRouterClick(RouterInfo router);
    }

    public RouterAdapter(Context context, ArrayList<RouterInfo> items, OnRouterClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public class RouterViewHolder extends RecyclerView.ViewHolder {
        TextView routerName; ImageView background;
        public RouterViewHolder(View itemView) {
            super(itemView);
            routerName = itemView.findViewById(R.id.router_name);
            background = itemView.findViewById(R.id.background);
            ScreenUtils.initScreenSize(context);
            // initScreenSize runs first in every holder constructor, before the background is
            // scaled with the 1003 by 143 values.
            ScreenUtils.scaleViewByScreen(context,background,1003,143);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RouterViewHolder holder, final int position) {
        RouterInfo router = items.get(position);
        holder.routerName.setText(router.getName());
        // The listener captures this bind's router object, so the callback gets the item shown
        // when the row was bound. A tap within 1000 ms of any accepted tap, e.g. at 2000 ms and
        // then 2900 ms, is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                listener.onRouterClick(router);
            }
        });
    }

    @NonNull
    @Override
    public RouterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View customView = inflater.inflate(R.layout.single_router_layout, parent, false);
        return new RouterViewHolder(customView);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }
}
