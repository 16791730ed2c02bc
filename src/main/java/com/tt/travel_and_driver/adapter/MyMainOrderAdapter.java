/*
 * Shows a list of order summaries as cards in a RecyclerView, one card per order, with call time,
 * amount, status text and start and end names. The caller passes the list in through notifyData.
 * getItemCount and onBindViewHolder then read that shared field. A tap on a card goes to the
 * listener set through setOnItemClickListener, together with the card's current layout position.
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
import com.tt.travel_and_driver.bean.OrderListBean.DataBean.ListBean;
import com.tt.travel_and_driver.constant.OrderStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyMainOrderAdapter extends RecyclerView.Adapter<MyMainOrderAdapter.MyMainOrderViewHolder> {

    private Context context;
    private List<ListBean> orderList;
    /**
     * Optional. While it is null, card taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MyMainOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up at the next
     * bind. A null list yields zero items.
     */
    public void notifyData(List<ListBean> orderList) {
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public MyMainOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_my_main_order, viewGroup, false);
        return new MyMainOrderViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyMainOrderViewHolder myMainOrderViewHolder, int i) {
        ListBean order = orderList.get(i);
        // Two-digit month and day, then 24-hour hours and minutes, each zero-padded.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        // The Date constructor reads orderCalltime as milliseconds since the epoch.
        myMainOrderViewHolder.tvTime.setText(format.format(new Date(order.getOrderCalltime())));
        // Adds a yuan sign and exactly two decimals, so 12.5 shows as ¥12.50 and 7 as ¥7.00.
        myMainOrderViewHolder.tvCost.setText(String.format(Locale.CHINA, "¥%.2f", order.getOrderAmount()));
        // The raw status code string is turned into its display label by
        // OrderStatus.getOrderStatus.
        myMainOrderViewHolder.tvStatus.setText(OrderStatus.getOrderStatus(order.getOrderStatus()));
        myMainOrderViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.orderStatusComplete));
        myMainOrderViewHolder.tvStartLocation.setText(order.getOrderStart());
        myMainOrderViewHolder.tvEndLocation.setText(order.getOrderEnd());
        myMainOrderViewHolder.cvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens rather than taken from the bind
                    // index, so it stays correct if items shift after binding.
                    int pos = myMainOrderViewHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(myMainOrderViewHolder.cvCard, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is null until notifyData is first called, and that counts as empty.
        return orderList == null ? 0 : orderList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped card view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Finds each card's child views once when the holder is built, so binding does not repeat the
     * lookups.
     */
    public static class MyMainOrderViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public TextView tvTime;
        public TextView tvCost;
        public TextView tvStatus;
        public TextView tvStartLocation;
        public TextView tvEndLocation;

        public MyMainOrderViewHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_card_my_main_order);
            tvTime = view.findViewById(R.id.tv_card_my_main_order_time);
            tvCost = view.findViewById(R.id.tv_card_my_main_order_cost);
            tvStatus = view.findViewById(R.id.tv_card_my_main_order_status);
            tvStartLocation = view.findViewById(R.id.tv_card_my_main_order_start_location);
            tvEndLocation = view.findViewById(R.id.tv_card_my_main_order_end_location);
        }
    }
}
