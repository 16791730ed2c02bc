/*
 * Lists trips from a CarpoolAvailableTripBean as driver cards with name, car type, free seats and
 * avatar, each card with a reassign button. notifyData stores the bean, and getItemCount sizes the
 * list from getData(). onBindViewHolder fills row i from getData().get(i). Taps on the button go
 * to the OnItemClickListener with the row's current layout position.
 */
package com.tt.travel_and_driver.adapter;

import am.widget.shapeimageview.ShapeImageView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.bean.CarpoolAvailableTripBean;

public class CarpoolReassignDriverAdapter extends RecyclerView.Adapter<CarpoolReassignDriverAdapter.CarpoolReassignDriverViewHolder> {

    private Context context;
    /**
     * Holds the whole response bean, and rows are read from its getData() list.
     */
    private CarpoolAvailableTripBean tripList;
    private OnItemClickListener onItemClickListener;

    public CarpoolReassignDriverAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only, so the caller must notify the RecyclerView to rebind.
     */
    public void notifyData(CarpoolAvailableTripBean tripList) {
        this.tripList = tripList;
    }

    @NonNull
    @Override
    public CarpoolReassignDriverViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_carpool_reassign_driver, viewGroup, false);
        return new CarpoolReassignDriverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarpoolReassignDriverViewHolder holder, int i) {
        holder.tvName.setText(tripList.getData().get(i).getUserName());
        holder.tvType.setText(tripList.getData().get(i).getCarType());
        // The idle seat count is formatted into the seat string resource.
        holder.tvSeat.setText(context.getString(R.string.tv_carpool_reassign_where_seat, tripList.getData().get(i).getIdleSeat()));
        // The driver icon is shown while loading and replaces a failed load; centerCrop fills the
        // shaped view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_driver)
                .error(R.mipmap.ic_driver);
        // The picture path is appended to the fixed base URL, and the load follows the lifecycle
        // of the given context.
        Glide.with(context)
                .load("http://api.rideshare.example/" + tripList.getData().get(i).getUserPicture())
                .apply(options)
                .into(holder.ivPhoto);
        // A fresh listener on each bind stops a recycled view from keeping an old row's handler.
        holder.tvReassign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked when tapped, so a listener set later still works.
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    // The position is taken at tap time, so it follows the row's current layout
                    // place.
                    onItemClickListener.onItemClick(holder.tvReassign, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until a bean has been stored.
        return tripList == null ? 0 : tripList.getData().size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Holds the card's views, found once when the card is inflated.
     */
    public static class CarpoolReassignDriverViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public ShapeImageView ivPhoto;
        public TextView tvName;
        public TextView tvType;
        public TextView tvSeat;
        public TextView tvReassign;

        public CarpoolReassignDriverViewHolder(View view) {

            super(view);

            cvCard = view.findViewById(R.id.cv_card_carpool_reassign_driver);
            ivPhoto = view.findViewById(R.id.iv_card_carpool_driver_photo);
            tvName = view.findViewById(R.id.tv_card_carpool_driver_name);
            tvType = view.findViewById(R.id.tv_card_carpool_car_type);
            tvSeat = view.findViewById(R.id.tv_card_carpool_car_seat);
            tvReassign = view.findViewById(R.id.tv_card_carpool_reassign_driver_button);
        }
    }
}
