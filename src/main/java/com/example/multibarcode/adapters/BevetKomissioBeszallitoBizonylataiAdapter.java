/*
 * Shows one supplier's documents as rows with the document code, item counts, short note, creation
 * date, time and creator, and movement type. The background colours encode two facts. Document
 * type 106 is highlighted, and a document with no remaining items is greyed across all fields.
 * Tapping a row passes its FuggoKomissioAdat to Bevet02Activity.nextActivity.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.Bevet02Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.FuggoKomissioAdat;

import java.util.List;

public class BevetKomissioBeszallitoBizonylataiAdapter extends RecyclerView.Adapter<BevetKomissioBeszallitoBizonylataiAdapter.ListItemHolder> {
    private List<FuggoKomissioAdat> FuggoKomissioAdatList;
    private Bevet02Activity activity;

    public BevetKomissioBeszallitoBizonylataiAdapter(Bevet02Activity activity, List<FuggoKomissioAdat> fuggoKomissioAdatList) {
        this.activity = activity;
        this.FuggoKomissioAdatList = fuggoKomissioAdatList;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bevet_02_beszallito_bizonylatai, parent, false);
        return new ListItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {

        FuggoKomissioAdat item = FuggoKomissioAdatList.get(position);
        holder.textViewBizonylat.setText(item.getRaktarMozgasBizonylat());
        // Type 106 gets the highlight colour and every other type gets white. The check below may
        // overwrite this.
        if (item.getbizonylatFajta() != 106) {
            holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#a0e0e0"));
        }
        // Shows total items against processed items, e.g. "12/4".
        holder.textViewBizonylatTetelszam.setText(item.getTetel() + "/" + item.getTetelOk());
        holder.textViewMegjegyzes.setText(item.getmegjegyzesRovid());
        // Joins date and time with a space and the creator after " / ", e.g. "date time /
        // creator".
        holder.textViewBizonylatLetrejotte.setText(item.getc_date() + " " + item.getc_time() + " / " + item.getletrehozo());
        holder.textViewMozgasnem.setText(item.getmozgasnem());

        // The remaining-item check runs after the type colour above. Exactly "0" greys all five
        // fields. Any other string sets the other four to white and keeps the type colour.
        if (item.getTetelMaradt().equals("0")) {

            holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#C0C0C0"));
            holder.textViewBizonylatTetelszam.setBackgroundColor(Color.parseColor("#C0C0C0"));
            holder.textViewMegjegyzes.setBackgroundColor(Color.parseColor("#C0C0C0"));
            holder.textViewBizonylatLetrejotte.setBackgroundColor(Color.parseColor("#C0C0C0"));
            holder.textViewMozgasnem.setBackgroundColor(Color.parseColor("#C0C0C0"));

        } else {
            holder.textViewBizonylat.setBackgroundColor(Color.parseColor(item.getbizonylatFajta() != 106 ? "#ffffff" : "#a0e0e0"));
            holder.textViewBizonylatTetelszam.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.textViewMegjegyzes.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.textViewBizonylatLetrejotte.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.textViewMozgasnem.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return FuggoKomissioAdatList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewBizonylat, textViewBizonylatTetelszam, textViewMozgasnem, textViewMegjegyzes, textViewBizonylatLetrejotte;

        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewBizonylat = itemView.findViewById(R.id.textViewBizonylat);
            textViewBizonylatLetrejotte = itemView.findViewById(R.id.textViewBizonylatLetrejotte);
            textViewBizonylatTetelszam = itemView.findViewById(R.id.textViewBizonylatTetelszam);
            textViewMozgasnem = itemView.findViewById(R.id.textViewMozgasnem);
            textViewMegjegyzes = itemView.findViewById(R.id.textViewMegjegyzes);
        }

        @Override
        public void onClick(View v) {
            // The record is taken from the list at the holder's position when the tap happens.
            activity.nextActivity(FuggoKomissioAdatList.get(getAdapterPosition()));
        }
    }
}
