/*
 * Lists pending booking orders as cards showing the full call date, the start and end locations
 * and a reject control. Each list element wraps its order, and every shown field is read through
 * getData(). The list arrives through notifyData as a stored reference, and getItemCount reports
 * zero while it is null. Both the reject control and the card itself report taps to the one
 * registered listener. Each passes the tapped view and the holder's current layout position, so
 * the listener tells the two actions apart by the view it receives.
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

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.bean.OrderDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomePendingOrderAdapter extends RecyclerView.Adapter<HomePendingOrderAdapter.HomePendingBookingOrderViewHolder> {

    private Context context;
    private List<OrderDetailBean> orderList;
    /**
     * Null until setOnItemClickListener is called, and while it is null neither the reject control
     * nor the card reacts to taps.
     */
    private OnItemClickListener onItemClickListener;

    public HomePendingOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference without notifying the RecyclerView, so refreshing the
     * display is up to the caller.
     */
    public void notifyData(List<OrderDetailBean> orderList) {
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public HomePendingBookingOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_home_pending_booking_order, viewGroup, false);
        return new HomePendingBookingOrderViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomePendingBookingOrderViewHolder homePendingViewHolder, int i) {
        // The call time is epoch milliseconds, and unlike the booking card this format includes
        // the year. A call at 08:15 on 2 January local time shows as the four-digit year followed
        // by /01/02 08:15.
        long time = orderList.get(i).getData().getOrderCalltime();
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        homePendingViewHolder.tvDate.setText(format.format(date));
        homePendingViewHolder.tvStartLocation.setText(orderList.get(i).getData().getOrderStart());
        homePendingViewHolder.tvEndLocation.setText(orderList.get(i).getData().getOrderEnd());
        // The reject tap passes tvReject as the view, which is how the listener separates it from
        // a card tap that passes cvCard.
        homePendingViewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Looked up when tapped rather than taken from i, so it stays correct if items
                    // moved after binding.
                    int pos = homePendingViewHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(homePendingViewHolder.tvReject, pos);
                }
            }
        });
        homePendingViewHolder.cvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    int pos = homePendingViewHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(homePendingViewHolder.cvCard, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 :orderList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public static class HomePendingBookingOrderViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public TextView tvDate;
        public TextView tvStartLocation;
        public TextView tvEndLocation;
        public TextView tvReject;

        public HomePendingBookingOrderViewHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_card_home_pending_booking_order);
            tvDate = view.findViewById(R.id.tv_card_home_pending_booking_order_date);
            tvStartLocation = view.findViewById(R.id.tv_card_home_pending_booking_order_start_location);
            tvEndLocation = view.findViewById(R.id.tv_card_home_pending_booking_order_end_location);
            tvReject = view.findViewById(R.id.tv_card_home_pending_booking_order_reject);
        }
    }
}
