/*
 * Lists carpool orders as cards with the latest departure time, a trip status label and the first
 * and last site of the route. notifyData stores the list reference, and getItemCount reports zero
 * while it is null. Each bind logs the list size and fills the card from the record at that
 * position. Tapping a card passes it and its current layout position to the registered listener,
 * if one is set.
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

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.carpool.bean.CarpoolOrderBean.DataBean.RecordsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyMainCarpoolOrderAdapter extends RecyclerView.Adapter<MyMainCarpoolOrderAdapter.MyMainCarpoolOrderViewHolder> {

    private Context context;
    private List<RecordsBean> orderList;
    private OnItemClickListener onItemClickListener;

    public MyMainCarpoolOrderAdapter(Context context) {
        this.context = context;
    }

    public void notifyData(List<RecordsBean> orderList) {
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public MyMainCarpoolOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_my_main_order, viewGroup, false);
        return new MyMainCarpoolOrderViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyMainCarpoolOrderViewHolder myMainCarpoolViewHolder, int i) {
        // Logs the current list size at error level on every bind, so a scrolled list writes one
        // line per card bound.
        Logger.e(orderList.size() + "======");
        if (orderList.size() > 0) {
            // The latest time is epoch milliseconds, shown after the fixed label as month/day
            // hour:minute in the device time zone. For example, 07:40 on 12 May reads 05/12 07:40.
            long time = orderList.get(i).getLatestTime();
            Date date = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
            myMainCarpoolViewHolder.tvTime.setText("最晚出发时间: " + format.format(date));
            // Codes 10 to 50 map to waiting to depart, departed, breakdown on the way, reached the
            // terminus and expired. Any other code leaves the label as the layout or the previous
            // bind left it.
            int tripStatus = orderList.get(i).getTripStatus();
            if(tripStatus == 10){
                myMainCarpoolViewHolder.tvStatus.setText("待发车");
            }else if(tripStatus == 20){
                myMainCarpoolViewHolder.tvStatus.setText("已发车");
            }else if(tripStatus == 30){
                myMainCarpoolViewHolder.tvStatus.setText("途中遇到故障");
            }else if(tripStatus == 40){
                myMainCarpoolViewHolder.tvStatus.setText("到达终点");
            }else if(tripStatus == 50){
                myMainCarpoolViewHolder.tvStatus.setText("过时");
            }
            // The same colour is applied whatever the status code is.
            myMainCarpoolViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.orderStatusComplete));
            // Start and end are the first and last sites of the route, so the site list must hold
            // at least one entry. With one entry, both labels show the same name.
            myMainCarpoolViewHolder.tvStartLocation.setText(orderList.get(i).getSiteIdList().get(0).getSiteName());
            myMainCarpoolViewHolder.tvEndLocation.setText(orderList.get(i).getSiteIdList().get(orderList.get(i).getSiteIdList().size() - 1).getSiteName());
            myMainCarpoolViewHolder.cvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Taken at tap time rather than from i, so the listener gets the item's
                        // current position even after the list shifted.
                        int pos = myMainCarpoolViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(myMainCarpoolViewHolder.cvCard, pos);
                    }
                }
            });
        }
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

    public static class MyMainCarpoolOrderViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public TextView tvTime;
        public TextView tvCost;
        public TextView tvStatus;
        public TextView tvStartLocation;
        public TextView tvEndLocation;

        public MyMainCarpoolOrderViewHolder(View view) {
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
