/*
 * Lists AMap input tips as cards, each showing the tip's name and its district. The list can be
 * given at construction or later through notifyData. Either way the reference is kept as given,
 * and getItemCount reports zero while it is null. A tap on a card hands the card and its current
 * layout position to the registered listener.
 */
package com.tt.travel_and_driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.tt.travel_and_driver.R;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    private Context context;
    private List<Tip> locationList;
    private OnItemClickListener onItemClickListener;

    public LocationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Same as the one-argument constructor but with a starting list, so items are available before
     * notifyData is ever called.
     */
    public LocationAdapter(Context context, List<Tip> locationList) {
        this.locationList = locationList;
        this.context = context;
    }

    public void notifyData(List<Tip> locationList) {
        this.locationList = locationList;
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_location_item, viewGroup, false);
        return new LocationViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final LocationViewHolder locationViewHolder, int i) {
        locationViewHolder.tvName.setText(locationList.get(i).getName());
        // The second line shows only the tip's district, not a street address.
        locationViewHolder.tvAddress.setText(locationList.get(i).getDistrict());
        locationViewHolder.cvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Read at tap time, so the position matches the current layout even if items
                    // moved after binding.
                    int pos = locationViewHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(locationViewHolder.cvCard, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return locationList == null ? 0 :locationList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public static class LocationViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public TextView tvName;
        public TextView tvAddress;

        public LocationViewHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_card_location_item);
            tvName = view.findViewById(R.id.tv_card_location_item_name);
            tvAddress = view.findViewById(R.id.tv_card_location_item_address);
        }
    }
}
