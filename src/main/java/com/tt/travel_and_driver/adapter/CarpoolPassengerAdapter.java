/*
 * Lists carpool passengers grouped under section headers by isSite, each row showing start point,
 * nickname, passenger and luggage counts, order status and phone tail. notifyData stores a List of
 * CarpoolPassengerBean. onBindViewHolder uses getSectionForPosition and getPositionForSection to
 * decide whether row i opens its group. The status text and colour come from the order status
 * code, and taps on the phone text go to the registered OnItemClickListener with the row's layout
 * position.
 */
package com.tt.travel_and_driver.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.carpool.bean.CarpoolPassengerBean;

import java.util.List;

public class CarpoolPassengerAdapter extends RecyclerView.Adapter<CarpoolPassengerAdapter.CarpoolPassengerViewHolder> {

    private Context context;
    private List<CarpoolPassengerBean> list;
    private OnItemClickListener onItemClickListener;

    public CarpoolPassengerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only, so the caller must notify the RecyclerView before rows rebind.
     */
    public void notifyData(List<CarpoolPassengerBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CarpoolPassengerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_carpool_passenger_list, viewGroup, false);
        return new CarpoolPassengerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarpoolPassengerViewHolder holder, int i) {
        // The section header is shown only on the first item of each isSite group
        int section = getSectionForPosition(i);
        // The header shows only when i is the first index with the same isSite. For isSite values
        // 0,0,1,2,2, headers appear at 0, 2 and 3, and row 4 hides its header because
        // getPositionForSection(2) returns 3. This relies on equal isSite values being adjacent in
        // the list.
        if (i == getPositionForSection(section)) {
            holder.type.setVisibility(View.VISIBLE);
            // Codes 0, 1 and 2 each pick their own header string resource.
            switch (list.get(i).getIsSite()) {
                case 0:
                    holder.type.setText(R.string.item_tv_carpool_passenger_0);
                    break;
                case 1:
                    holder.type.setText(R.string.item_tv_carpool_passenger_1);
                    break;
                case 2:
                    holder.type.setText(R.string.item_tv_carpool_passenger_2);
                    break;
            }
        } else {
            // GONE also hides a header left visible by the row that a recycled view showed before.
            holder.type.setVisibility(View.GONE);
        }
        holder.startPoint.setText(list.get(i).getData().getMemberStartPointName());
        holder.name.setText(list.get(i).getData().getMemberNickName());
        // Shows the passenger count followed by the luggage count, each with its unit word.
        holder.site.setText(list.get(i).getData().getMemberNum() + "人 " + list.get(i).getData().getLuggageNum() + "件行李");
        //复用的行先恢复默认颜色
        holder.status.setTextColor(holder.statusColor);
        // Codes 10, 20, 25 and 30 set both text and colour. Codes 40 to 80 set only the text, so
        // they keep the default colour restored just above.
        switch (list.get(i).getData().getOrderStatus()) {
            case 10:
                holder.status.setText("待支付");
                holder.status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 20:
                holder.status.setText("已支付");
                holder.status.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            case 25:
                holder.status.setText("到达起点");
                holder.status.setTextColor(context.getResources().getColor(R.color.yellow));
                break;
            case 30:
                holder.status.setText("已验票");
                holder.status.setTextColor(context.getResources().getColor(R.color.springgreen));
                break;
            case 40:
                holder.status.setText("已完成");
                break;
            case 50:
                holder.status.setText("乘客撤单");
                break;
            case 60:
                holder.status.setText("客服撤单");
                break;
            case 70:
                holder.status.setText("超时未支付");
                break;
            case 80:
                holder.status.setText("乘客迟到");
                break;
        }
        String phone = list.get(i).getData().getMemberPhoneNumber();
        // Shows everything from index 7 on, so an 11-character number gives its last four digits;
        // a number shorter than 7 characters throws.
        holder.phone.setText("尾号: " + phone.substring(7));
        // Replaced on every bind, so the handler never belongs to a previous row.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at tap time, so it follows the row's current layout place rather than
                    // the bound i.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.phone, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until notifyData has supplied a list.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A row's section is simply its isSite value.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getIsSite();
    }

    /**
     * Scans from the start and returns the first row whose isSite equals section, or -1 if none
     * does. The scan runs on every bind, so its cost grows with the list size.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsSite() == section) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    class CarpoolPassengerViewHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public TextView startPoint;
        public TextView name;
        public TextView status;
        public TextView phone;
        public TextView site;
        /**
         * Captured in the constructor before any bind recolours the text, so it holds the layout's
         * own colour, which is used to reset recycled rows.
         */
        public ColorStateList statusColor;

        public CarpoolPassengerViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.item_tv_carpool_passenger_type);
            name = itemView.findViewById(R.id.item_tv_carpool_passenger_name);
            site = itemView.findViewById(R.id.item_tv_carpool_passenger_site);
            startPoint = itemView.findViewById(R.id.item_tv_carpool_passenger_startpoint);
            status = itemView.findViewById(R.id.item_tv_carpool_passenger_status);
            statusColor = status.getTextColors();
            phone = itemView.findViewById(R.id.item_tv_carpool_passenger_phone);
        }
    }
}
