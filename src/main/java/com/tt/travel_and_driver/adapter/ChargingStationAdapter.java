/*
 * Shows charging stations as cards with a title, distance, address and charge line, plus a
 * navigation icon that reports taps. notifyData stores the list, and RecyclerView sizes and binds
 * rows from it. When the icon is tapped, the OnItemClickListener receives the icon and the row's
 * layout position.
 */
package com.tt.travel_and_driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.bean.ChargingStationBean;

import java.util.List;

public class ChargingStationAdapter extends RecyclerView.Adapter<ChargingStationAdapter.StationViewHolder> {

    private Context context;
    private List<ChargingStationBean> chargingStationList;
    private OnItemClickListener onItemClickListener;

    public ChargingStationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference, so the caller must notify the RecyclerView for rows to update.
     */
    public void notifyData(List<ChargingStationBean> chargingStationList) {
        this.chargingStationList = chargingStationList;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_charging_station, viewGroup, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int i) {
        holder.tvTitle.setText(chargingStationList.get(i).getTitle());
        holder.tvDistance.setText(chargingStationList.get(i).getDistance());
        holder.tvAddress.setText(chargingStationList.get(i).getAddress());
        // The charge and the service charge fill the two placeholders of one string resource, in
        // that order.
        holder.tvCharge.setText(context.getResources().getString(R.string.tv_charging_station_charge,
                chargingStationList.get(i).getChargeCharge(), chargingStationList.get(i).getServiceCharge()));
        // Set again on each bind, replacing the handler of the row that the view showed before.
        holder.ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener registered after binding still receives taps.
                if (onItemClickListener != null) {
                    // Read at tap time rather than captured from i, so it matches the row's
                    // current layout place.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.ivNavigation, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until notifyData has supplied a list.
        return chargingStationList == null ? 0 : chargingStationList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Finds each child view once, so later binds only set values.
     */
    public static class StationViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public TextView tvTitle;
        public TextView tvDistance;
        public TextView tvAddress;
        public TextView tvCharge;
        public ImageView ivNavigation;

        public StationViewHolder(View view) {

            super(view);

            cvCard = view.findViewById(R.id.cv_card_charging_station);
            tvTitle = view.findViewById(R.id.tv_card_charging_station_title);
            tvDistance = view.findViewById(R.id.tv_card_charging_station_distance);
            tvAddress = view.findViewById(R.id.tv_card_charging_station_address);
            tvCharge = view.findViewById(R.id.tv_card_charging_station_charge);
            ivNavigation = view.findViewById(R.id.iv_card_charging_station_navigation);
        }
    }
}
