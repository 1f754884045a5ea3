/*
 * Lists documents with code, date and partner name, and marks dates other than today in red.
 * Tapping a row passes its BizonylatAdat to the Bizonylatok activity through nextActivity. The
 * list is held by reference from the constructor.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.Bizonylatok;
import com.example.multibarcode.R;
import com.example.multibarcode.model.BizonylatAdat;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class BizonylatAdatAdapter extends RecyclerView.Adapter<BizonylatAdatAdapter.ListItemHolder> {

    private List<BizonylatAdat> bizonylatAdatList;
    private Bizonylatok activity;

    public BizonylatAdatAdapter(Bizonylatok activity, List<BizonylatAdat> bizonylatAdatList) {
        this.activity = activity;
        this.bizonylatAdatList = bizonylatAdatList;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bizonylat, parent, false);
        return new ListItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        BizonylatAdat item = bizonylatAdatList.get(position);

        holder.textViewKod.setText(item.getBizonylatKod());
        // The same date string is shown here and parsed below, so its display and its colour
        // always come from one value.
        holder.textViewDatum.setText(item.getBizonylatKelte());
        holder.textViewPartner.setText(item.getPartnerNev());
        // The date must be in yyyy-MM-dd form, or parse throws DateTimeParseException. Any date
        // other than the device's current local date turns red, e.g. yesterday's
        // "2000-01-01"-style value; today's date takes the code column's colour.
        if (!LocalDate.parse(item.getBizonylatKelte(), DateTimeFormatter.ofPattern("yyyy-MM-dd")).equals(LocalDate.now())) {
            holder.textViewDatum.setTextColor(Color.parseColor("#ff4040"));
        } else {
            // Copying the code column's colours resets a recycled holder that an earlier row left
            // red.
            holder.textViewDatum.setTextColor(holder.textViewKod.getTextColors());
        }

    }

    @Override
    public int getItemCount() {
        return bizonylatAdatList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewKod, textViewDatum, textViewPartner;


        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewKod = itemView.findViewById(R.id.textViewKod);
            textViewDatum = itemView.findViewById(R.id.textViewDatum);
            textViewPartner = itemView.findViewById(R.id.textViewPartner);
        }

        @Override
        public void onClick(View v) {
            // The document is picked by the holder's adapter position at the moment of the tap.
            activity.nextActivity(bizonylatAdatList.get(getAdapterPosition()));


        }
    }
}
