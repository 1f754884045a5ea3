/*
 * Shows partners as rows with the name on one line and town and address on the other. Tapping a
 * row does not open a new screen. It hands the chosen BizonylatPartnerAdat back through
 * BizonylatokPartner.resultReturn. The adapter holds the caller's list by reference, and item
 * count and clicks read it directly.
 */
package com.example.multibarcode.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.BizonylatokPartner;
import com.example.multibarcode.R;
import com.example.multibarcode.model.BizonylatPartnerAdat;

import java.util.List;

public class BizonylatPartnerTetelAdapter extends RecyclerView.Adapter<BizonylatPartnerTetelAdapter.ListItemHolder> {

    private List<BizonylatPartnerAdat> bizonylatPartnerAdatList;
    private BizonylatokPartner activity;

    public BizonylatPartnerTetelAdapter(BizonylatokPartner activity, List<BizonylatPartnerAdat> bizonylatPartnerAdatList) {
        this.activity = activity;
        this.bizonylatPartnerAdatList = bizonylatPartnerAdatList;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bizonylat_partner_tetel, parent, false);
        return new ListItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        BizonylatPartnerAdat item = bizonylatPartnerAdatList.get(position);

        holder.textViewPartnerNev.setText(item.getPartnerNev());
        // Town and address are joined with " | ", e.g. "Town | Street 1".
        holder.textViewPartnerCim.setText(item.getPartnerTelepules() + " | " + item.getPartnerCim());

    }

    @Override
    public int getItemCount() {
        return bizonylatPartnerAdatList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewPartnerNev, textViewPartnerCim;


        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewPartnerNev = itemView.findViewById(R.id.textViewPartnerNev);
            textViewPartnerCim = itemView.findViewById(R.id.textViewPartnerCim);
        }

        @Override
        public void onClick(View v) {
            // Writes the tapped record's string form to the debug log under the "Flexo" tag before
            // it is returned.
            Log.d("Flexo", "aaaa: " + bizonylatPartnerAdatList.get(getAdapterPosition()));

            // The position is read again here. Both lookups therefore use the same adapter
            // position, unless the list changes between the two calls.
            activity.resultReturn(bizonylatPartnerAdatList.get(getAdapterPosition()));

        }
    }
}
