/*
 * Lists supplier partners as rows that show the partner name and type, and the document count with
 * the number still remaining. A row whose remaining count is exactly "0" is greyed out. Tapping a
 * row sends its FuggoKomissioPartnerAdat to Bevet01Activity.nextActivity. The list is kept by
 * reference from the constructor.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.Bevet01Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;

import java.util.List;

public class BevetKomissioBeszallitoAdapter extends RecyclerView.Adapter<BevetKomissioBeszallitoAdapter.ListItemHolder> {
    private List<FuggoKomissioPartnerAdat> FuggoKomissioPartnerAdatList;
    private Bevet01Activity activity;

    public BevetKomissioBeszallitoAdapter(Bevet01Activity activity, List<FuggoKomissioPartnerAdat> fuggoKomissioPartnerAdatList) {
        this.activity = activity;
        this.FuggoKomissioPartnerAdatList = fuggoKomissioPartnerAdatList;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bevet_01_beszallitok, parent, false);
        return new ListItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {

        FuggoKomissioPartnerAdat item = FuggoKomissioPartnerAdatList.get(position);
        holder.textViewBeszallitoNeve.setText(item.getPartnerNev() + " (" + item.getPartnerTipus() + ")");
        // For example, document count "3" with "1" remaining shows "(3/1db)".
        holder.textViewBizonylatSzama.setText("(" + item.getbizonylatSzama() + "/" + item.getbizonylatMarad() + "db)");
        // This is an exact string comparison, so only "0" greys the row; getbizonylatMarad must
        // not be null. The else branch resets both fields to white, because a recycled holder may
        // still be grey from an earlier row.
        if (item.getbizonylatMarad().equals("0")) {
            holder.textViewBeszallitoNeve.setBackgroundColor(Color.parseColor("#C0C0C0"));
            holder.textViewBizonylatSzama.setBackgroundColor(Color.parseColor("#C0C0C0"));
        } else {
            holder.textViewBeszallitoNeve.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.textViewBizonylatSzama.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return FuggoKomissioPartnerAdatList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewBeszallitoNeve, textViewBizonylatSzama;


        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewBeszallitoNeve = itemView.findViewById(R.id.textViewBeszallitoNeve);
            textViewBizonylatSzama = itemView.findViewById(R.id.textViewBizonylatSzama);
        }

        @Override
        public void onClick(View v) {
            // The partner is looked up by the adapter position at click time, not the position it
            // was bound at.
            activity.nextActivity(FuggoKomissioPartnerAdatList.get(getAdapterPosition()));


        }
    }
}
