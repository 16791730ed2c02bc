/*
 * Shows one card per income record, with its date text, an info line built from order count and
 * online time, and the amount. The list is set through notifyData as a plain reference, and
 * getItemCount reports zero while it is null. Binding attaches no click handlers, so the cards
 * never call the listener stored by setOnItemClickListener.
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
import com.tt.travel_and_driver.bean.IncomeBean.DataBean.DataListBean;

import java.util.List;

public class IncomeAdapter extends RecyclerView.Adapter<IncomeAdapter.IncomeViewHolder> {

    private Context context;
    private List<DataListBean> incomeList;
    private OnItemClickListener onItemClickListener;

    public IncomeAdapter(Context context) {
        this.context = context;
    }

    public void notifyData(List<DataListBean> incomeList) {
        this.incomeList = incomeList;
    }

    @NonNull
    @Override
    public IncomeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_income, viewGroup, false);
        return new IncomeViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeViewHolder incomeViewHolder, int i) {
        // The date is shown as the ready-made string from the record; no date formatting happens
        // in this adapter.
        incomeViewHolder.tvDate.setText(incomeList.get(i).getDateStr());
        // Order count and online time fill the placeholders of tv_income_item_info in that order,
        // so the resource's format arguments must accept these two values in this sequence.
        incomeViewHolder.tvInfo.setText(context.getString(R.string.tv_income_item_info, incomeList.get(i).getOrderNumber(), incomeList.get(i).getOnlineTime()));
        // The amount is the single argument to tv_income_item_income, which supplies any currency
        // text around it.
        incomeViewHolder.tvIncome.setText(context.getString(R.string.tv_income_item_income, incomeList.get(i).getAmount()));
    }

    @Override
    public int getItemCount() {
        return incomeList == null ? 0 : incomeList.size();
    }

    public void setOnItemClickListener(IncomeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public static class IncomeViewHolder extends RecyclerView.ViewHolder {

        public CardView cvCard;
        public TextView tvDate;
        public TextView tvInfo;
        public TextView tvIncome;

        public IncomeViewHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_card_income);
            tvDate = view.findViewById(R.id.tv_card_income_date);
            tvInfo = view.findViewById(R.id.tv_card_income_info);
            tvIncome = view.findViewById(R.id.tv_card_income_income);
        }
    }
}
