/*
 * Shows carpool members from a CarpoolMemberBean as cards with phone tail, member count and
 * avatar, each card with a reassign button. notifyData stores the bean, and RecyclerView sizes and
 * binds rows from getData().getMemberList(). Taps on the reassign text go to the
 * OnItemClickListener together with the row's layout position.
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
import com.tt.travel_and_driver.bean.CarpoolMemberBean;

public class CarpoolReassignAdapter extends RecyclerView.Adapter<CarpoolReassignAdapter.CarpoolReassignViewHolder> {

    private Context context;
    /**
     * Holds the whole response bean, and each bind reaches row i through
     * getData().getMemberList().
     */
    private CarpoolMemberBean memberList;
    private OnItemClickListener onItemClickListener;

    public CarpoolReassignAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the bean, so a redraw needs the caller to notify the RecyclerView.
     */
    public void notifyData(CarpoolMemberBean memberList) {
        this.memberList = memberList;
    }

    @NonNull
    @Override
    public CarpoolReassignViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_carpool_reassign_item, viewGroup, false);
        return new CarpoolReassignViewHolder(view);
    }

    /**
     * Binds row i from the stored bean. The phone needs at least 11 characters, since substring(7,
     * 11) takes characters 7 to 10: 12345678901 becomes 8901, and a shorter string throws.
     */
    @Override
    public void onBindViewHolder(@NonNull CarpoolReassignViewHolder holder, int i) {
        holder.tvName.setText(context.getString(R.string.tv_carpool_member_list_name,
                memberList.getData().getMemberList().get(i).getPhoneNumber().substring(7, 11)));
        holder.tvCount.setText(context.getString(R.string.tv_carpool_member_list_count,
                memberList.getData().getMemberList().get(i).getMemberNum()));
        // The driver icon serves as both the placeholder and the error image; centerCrop fills the
        // shaped view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_driver)
                .error(R.mipmap.ic_driver);
        // The avatar URL is the fixed base joined to the picture path from the bean.
        Glide.with(context)
                .load("http://api.rideshare.example/" + memberList.getData().getMemberList().get(i).getUserPicture())
                .apply(options)
                .into(holder.ivPhoto);
        // Replaced on every bind, so a recycled view never keeps the previous row's handler.
        holder.tvReassign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the layout position at tap time, not the bound i.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.tvReassign, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before notifyData supplies a bean.
        return memberList == null ? 0 : memberList.getData().getMemberList().size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Finds the child views once per inflated card, so binding only sets their values.
     */
    public static class CarpoolReassignViewHolder extends RecyclerView.ViewHolder {
        public CardView cvCard;
        public ShapeImageView ivPhoto;
        public TextView tvName;
        public TextView tvCount;
        public TextView tvReassign;

        public CarpoolReassignViewHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_card_carpool_reassign_item);
            ivPhoto = view.findViewById(R.id.iv_card_carpool_reassign_photo);
            tvName = view.findViewById(R.id.tv_card_carpool_reassign_name);
            tvCount = view.findViewById(R.id.tv_card_carpool_reassign_count);
            tvReassign = view.findViewById(R.id.tv_card_carpool_reassign_reassign_button);
        }
    }
}
