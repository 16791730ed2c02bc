/*
 * Lists carpool orders as cards showing the first and last site of each route, a latest departure
 * time, and either a seat count or a chartered label. notifyData stores the list reference,
 * getItemCount reports zero while it is null, and onBindViewHolder fills each card from the record
 * at that position. The time line and its colour depend on two record fields. Chartered records
 * and records whose piece-order flag is 0 show an immediate-departure text in orange, while the
 * rest show their formatted latest time in the layout's own colour. Tapping a card passes the card
 * and its current layout position to the registered listener.
 */
package com.tt.travel_and_driver.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.carpool.bean.CarpoolOrderBean.DataBean.RecordsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeCarpoolOrderAdapter extends RecyclerView.Adapter<HomeCarpoolOrderAdapter.HomeCarpoolReadyViewHolder> {

    private Context context;
    private List<RecordsBean> orderList;
    /**
     * Stays null until setOnItemClickListener is called, and taps on cards are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;

    public HomeCarpoolOrderAdapter(Context context) {
        this.context = context;
    }

    public void notifyData(List<RecordsBean> orderList) {
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public HomeCarpoolReadyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_carpool_order, viewGroup, false);
        return new HomeCarpoolReadyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeCarpoolReadyViewHolder homeCarpoolReadyViewHolder, int i) {
        if (orderList.size() > 0) {
            long earliestTime = orderList.get(i).getEarliestTime();
            long latestTime = orderList.get(i).getLatestTime();
            int isChartered = orderList.get(i).getIsChartered();
            int pieceOrderFlag = orderList.get(i).getPieceOrderFlag();
            // Start and end come from the first and last entries of the site list, which must hold
            // at least one site. With a single site, both labels show the same name.
            homeCarpoolReadyViewHolder.tvStartLocation.setText(orderList.get(i).getSiteIdList().get(0).getSiteName());
            homeCarpoolReadyViewHolder.tvEndLocation.setText(orderList.get(i).getSiteIdList().get(orderList.get(i).getSiteIdList().size() - 1).getSiteName());
            homeCarpoolReadyViewHolder.cvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Read at tap time, so the reported position follows the item if the list
                        // shifted after binding.
                        int pos = homeCarpoolReadyViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(homeCarpoolReadyViewHolder.cvCard, pos);
                    }
                }
            });
            // A value of 1 marks a chartered record. It takes precedence over pieceOrderFlag and
            // shows the fixed chartered text in place of a seat count.
            if (isChartered == 1) {
                homeCarpoolReadyViewHolder.tvTime.setText("最晚出发时间: " + context.getString(R.string.tv_home_carpool_order_time_latest, "即刻出发"));
                homeCarpoolReadyViewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.orange));
                homeCarpoolReadyViewHolder.tvTicket.setText("包车");
            } else {
                // Flag 0 gets the same orange immediate-departure text as a chartered record but
                // still shows the idle seat count through the ticket string resource.
                if (pieceOrderFlag == 0) {
                    homeCarpoolReadyViewHolder.tvTime.setText("最晚出发时间: " + context.getString(R.string.tv_home_carpool_order_time_latest, "即刻出发"));
                    homeCarpoolReadyViewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.orange));
                    homeCarpoolReadyViewHolder.tvTicket.setText(context.getString(R.string.tv_home_carpool_order_ticket, orderList.get(i).getIdleSeat()));
                } else {
                    // Both times are epoch milliseconds formatted as month/day hour:minute in the
                    // device time zone, and only the latest time is displayed. For example, 18:05
                    // on 9 July becomes 07/09 18:05.
                    Date earliestTimeDate = new Date(earliestTime);
                    Date latestTimeDate = new Date(latestTime);
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
                    String earliestTimeStr = format.format(earliestTimeDate);
                    String latestTimeStr = format.format(latestTimeDate);
                    homeCarpoolReadyViewHolder.tvTime.setText("最晚出发时间: " + context.getString(R.string.tv_home_carpool_order_time_latest, latestTimeStr));
                    // Restores the colour captured from the inflated layout, so a recycled holder
                    // last bound to an orange branch does not keep the orange text.
                    homeCarpoolReadyViewHolder.tvTime.setTextColor(homeCarpoolReadyViewHolder.timeColor);
                    homeCarpoolReadyViewHolder.tvTicket.setText(context.getString(R.string.tv_home_carpool_order_ticket, orderList.get(i).getIdleSeat()));
                }

            }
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

    public static class HomeCarpoolReadyViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public TextView tvTime;
        public TextView tvPrice;
        public TextView tvStartLocation;
        public TextView tvEndLocation;
        public TextView tvTicket;
        public ColorStateList timeColor;

        public HomeCarpoolReadyViewHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_card_carpool_order);
            tvTime = view.findViewById(R.id.tv_card_home_carpool_order_time);
            // Captures the text colours as inflated, before any bind changes them, so the
            // non-immediate branch can reset the time line to them.
            timeColor = tvTime.getTextColors();
            tvPrice = view.findViewById(R.id.tv_card_home_carpool_order_price);
            tvStartLocation = view.findViewById(R.id.tv_card_home_carpool_order_start_location);
            tvEndLocation = view.findViewById(R.id.tv_card_home_carpool_order_end_location);
            tvTicket = view.findViewById(R.id.tv_card_home_carpool_order_ticket);
        }
    }
}
