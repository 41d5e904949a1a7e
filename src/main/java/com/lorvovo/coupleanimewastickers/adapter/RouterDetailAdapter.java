/*
 * Displays router login details, one row per entry of a TypedArray whose items reference string
 * array resources. Each bound row resolves its entry to a string array and fills four text views
 * from it; rows have no click handling.
 */
package com.lorvovo.coupleanimewastickers.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.R;

public class RouterDetailAdapter extends RecyclerView.Adapter<RouterDetailAdapter.RouterDetailViewHolder> {
    Context context;
    TypedArray details;
    public RouterDetailAdapter(Context context, TypedArray details) {
        this.context = context;
        this.details = details;
    }

    public class RouterDetailViewHolder extends RecyclerView.ViewHolder {
        TextView brandName,brandType,userName,userPassword;

        public RouterDetailViewHolder(View itemView) {
            super(itemView);
            brandName = itemView.findViewById(R.id.brand_name);
            brandType = itemView.findViewById(R.id.brand_type);
            userName = itemView.findViewById(R.id.user_name);
            userPassword = itemView.findViewById(R.id.user_password);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RouterDetailAdapter.RouterDetailViewHolder holder, final int position) {
        // Each entry must reference a string array with at least four items, read as brand name,
        // type, user name and password; a shorter array makes fields[3] throw
        // ArrayIndexOutOfBoundsException, and an entry that is not a resource reference yields 0.
        int resId = details.getResourceId(position,0);
        String name = context.getResources().getResourceEntryName(resId);
        String[] fields = context.getResources().getStringArray(resId);
        holder.brandName.setText(fields [0]);
        holder.brandType.setText(fields [1]);
        holder.userName.setText(fields [2]);
        holder.userPassword.setText(fields [3]);
    }

    @NonNull
    @Override
    public RouterDetailAdapter.RouterDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View customView = inflater.inflate(R.layout.single_router_detail_layout, parent, false);
        return new RouterDetailAdapter.RouterDetailViewHolder(customView);
    }

    @Override
    public int getItemCount() {

        // The row count is the TypedArray's length, so the array must not be recycled while the
        // adapter is in use.
        return details.length();
    }
}
