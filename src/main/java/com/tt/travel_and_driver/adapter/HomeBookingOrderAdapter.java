/*
 * Lists booking orders as cards that show the call time, the start and end locations and an order
 * button. The caller hands in the list through notifyData, and getItemCount reports zero until a
 * list is set. RecyclerView then inflates card_booking_order holders and binds each position from
 * that list. A tap on the order button is passed, with the holder's current layout position, to
 * the listener registered through setOnItemClickListener, if there is one.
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
import com.tt.travel_and_driver.bean.GrabOrderBean.DataBean.ListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeBookingOrderAdapter extends RecyclerView.Adapter<HomeBookingOrderAdapter.BookingOrderViewHolder> {

    private Context context;
    private List<ListBean> orderList;
    /**
     * Click callback typed as MyMainOrderAdapter's listener interface. It stays null until
     * setOnItemClickListener is called, and while it is null taps on the order button do nothing.
     */
    private MyMainOrderAdapter.OnItemClickListener onItemClickListener;

    public HomeBookingOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference as given and does not notify the RecyclerView, so the
     * caller decides when the cards are redrawn.
     */
    public void notifyData(List<ListBean> orderList) {
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public BookingOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_booking_order, viewGroup, false);
        return new BookingOrderViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final BookingOrderViewHolder bookingOrderViewHolder, int i) {
        // The call time is read as epoch milliseconds and formatted in the device's default time
        // zone. For example, a call at 14:30 local time on 5 March is shown as 03/05 14:30.
        long callTime = orderList.get(i).getOrderCalltime();
        Date date = new Date(callTime);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        bookingOrderViewHolder.tvTime.setText(format.format(date));
        bookingOrderViewHolder.tvStartLocation.setText(orderList.get(i).getOrderStart());
        bookingOrderViewHolder.tvEndLocation.setText(orderList.get(i).getOrderEnd());
        bookingOrderViewHolder.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than captured from i, so it matches
                    // the item's current place even if the list shifted after binding.
                    int pos = bookingOrderViewHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(bookingOrderViewHolder.btnOrder, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 :orderList.size();
    }

    public void setOnItemClickListener(MyMainOrderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public static class BookingOrderViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public TextView tvTime;
        public TextView tvCost;
        public TextView tvStartLocation;
        public TextView tvEndLocation;
        public TextView btnOrder;

        public BookingOrderViewHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_card_booking_order);
            tvTime = view.findViewById(R.id.tv_card_booking_order_date);
            tvCost = view.findViewById(R.id.tv_card_booking_order_cost);
            tvStartLocation = view.findViewById(R.id.tv_card_booking_order_start_location);
            tvEndLocation = view.findViewById(R.id.tv_card_booking_order_end_location);
            btnOrder = view.findViewById(R.id.tv_card_booking_order_order);
        }
    }
}
