/*
 * Lists documents from KiadasKomissioAdat items for Kiadas01Activity and opens the tapped one
 * through its nextActivity. onBindViewHolder first resets every cell to white, then layers colours
 * in a fixed order. The whole row turns grey when no items remain, the document-number cell takes
 * a colour by document type, the stock cell turns red when items are short, and the partner cell
 * turns green when status is 1. Later steps overwrite earlier ones, so a type colour replaces the
 * grey on the document-number cell.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.Kiadas01Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.KiadasKomissioAdat;

import java.util.List;

public class KiadasKomissioAdatAdapter extends RecyclerView.Adapter<KiadasKomissioAdatAdapter.ListItemHolder> {

    private Kiadas01Activity activity;
    private List<KiadasKomissioAdat> kiadasKomissioAdatList;

    public KiadasKomissioAdatAdapter(Kiadas01Activity activity, List<KiadasKomissioAdat> kiadasKomissioAdatList) {
        this.activity = activity;
        this.kiadasKomissioAdatList = kiadasKomissioAdatList;
   }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kiadas_komissio, parent, false);
        return new ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        KiadasKomissioAdat kiadasKomissioAdat = this.kiadasKomissioAdatList.get(position);

        // Reused rows may carry grey, red or green from an earlier item. Every cell is set to
        // white first, so the later steps only need to colour the cases that apply.
        holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewBizonylatFajtaNev.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewBizonylatLetrejotte.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewMennyiseg.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewKeszlet.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewSzallitasMod.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewSzallitasiCim.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewMegjegyzesRovid.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewMozgasnem.setBackgroundColor(Color.parseColor("#ffffff"));

        // Remaining items are compared as the string "0"; getTetelMaradt must not be null. When it
        // matches, every cell turns grey to mark the document as done.
        if(kiadasKomissioAdat.getTetelMaradt().equals("0")) {

            holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewBizonylatFajtaNev.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewBizonylatLetrejotte.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewMennyiseg.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewKeszlet.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewSzallitasMod.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewSzallitasiCim.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewMegjegyzesRovid.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewMozgasnem.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
        // Shows the movement document with the eljaro value in parentheses and a trailing space,
        // e.g. "M1 (E) ".
        holder.textViewBizonylat.setText(kiadasKomissioAdat.getRaktarMozgasBizonylat() + " (" + kiadasKomissioAdat.geteljaro()+ ") ");

        // Only types 102, 107 and 106 get their own colour, and only on the document-number cell;
        // any other type keeps the white or grey set above.
        switch (kiadasKomissioAdat.getbizonylatFajta()) {
            case 102: holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#a0e0a0")); break;
            case 107: holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#a0a0e0")); break;
            case 106: holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#a0e0e0")); break;
            default: break;
        }
        holder.textViewBizonylatFajtaNev.setText(kiadasKomissioAdat.getbizonylatFajtaNev());
        holder.textViewBizonylatLetrejotte.setText(kiadasKomissioAdat.getc_date() + " " + kiadasKomissioAdat.getc_time() + " / " + kiadasKomissioAdat.getletrehozo());
        // Item count against finished count, e.g. 8 and 5 give "8/5".
        holder.textViewMennyiseg.setText(kiadasKomissioAdat.getTetel() + "/" + kiadasKomissioAdat.getTetelOk());

        // Zero leaves the text empty and keeps the background from the reset or grey step. A count
        // of 2 shows "2!" on red.
        if (kiadasKomissioAdat.getKeszlethianyosTetelekSzama() == 0) {
            holder.textViewKeszlet.setText("");
        } else {
            holder.textViewKeszlet.setText(kiadasKomissioAdat.getKeszlethianyosTetelekSzama() + "!");
            holder.textViewKeszlet.setBackgroundColor(Color.parseColor("#e0a0a0"));
        }

        holder.textViewPartnerNev.setText(kiadasKomissioAdat.getPartnerNev());
        // No else is needed here because the reset above already set the partner cell to white or
        // grey.
        if (kiadasKomissioAdat.getstatusz() == 1)
            holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#a0e0a0"));

        // A null or empty delivery mode hides the cell. VISIBLE is set again otherwise, since a
        // reused view may have been hidden.
        if (kiadasKomissioAdat.getSzallitasMod() != null && !kiadasKomissioAdat.getSzallitasMod().isEmpty()) {
            holder.textViewSzallitasMod.setVisibility(View.VISIBLE);
            holder.textViewSzallitasMod.setText(kiadasKomissioAdat.getSzallitasMod());
        } else
            holder.textViewSzallitasMod.setVisibility(View.GONE);

        holder.textViewSzallitasiCim.setText(kiadasKomissioAdat.getSzallitasiCim());

        // Same show-or-hide rule as the delivery mode, applied to the short note.
        if (kiadasKomissioAdat.getMegjegyzesRovid() != null && !kiadasKomissioAdat.getMegjegyzesRovid().isEmpty()) {
            holder.textViewMegjegyzesRovid.setVisibility(View.VISIBLE);
            holder.textViewMegjegyzesRovid.setText(kiadasKomissioAdat.getMegjegyzesRovid());
        } else
            holder.textViewMegjegyzesRovid.setVisibility(View.GONE);

        holder.textViewMozgasnem.setText(kiadasKomissioAdat.getmozgasnem());
    }

    @Override
    public int getItemCount() {
        return this.kiadasKomissioAdatList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView textViewBizonylat;
        private TextView textViewBizonylatLetrejotte;
        private TextView textViewMennyiseg;
        private TextView textViewKeszlet;
        private TextView textViewPartnerNev;
        private TextView textViewSzallitasMod;
        private TextView textViewSzallitasiCim;
        private TextView textViewMegjegyzesRovid;
        private TextView textViewBizonylatFajtaNev;
        private TextView textViewMozgasnem;

        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            this.textViewBizonylat = itemView.findViewById(R.id.textViewBizonylat);
            this.textViewBizonylatLetrejotte = itemView.findViewById(R.id.textViewBizonylatLetrejotte);
            this.textViewMennyiseg = itemView.findViewById(R.id.textViewMennyiseg);
            this.textViewKeszlet = itemView.findViewById(R.id.textViewKeszlet);
            this.textViewPartnerNev = itemView.findViewById(R.id.textViewPartnerNev);
            this.textViewSzallitasMod = itemView.findViewById(R.id.textViewSzallitasMod);
            this.textViewSzallitasiCim = itemView.findViewById(R.id.textViewSzallitasiCim);
            this.textViewMegjegyzesRovid = itemView.findViewById(R.id.textViewMegjegyzesRovid);
            this.textViewBizonylatFajtaNev = itemView.findViewById(R.id.textViewBizonylatFajtaNev);
            this.textViewMozgasnem = itemView.findViewById(R.id.textViewMozgasnem);
        }

        @Override
        public void onClick(View v) {
            // A tap passes the item at the holder's current position to the activity.
            activity.nextActivity(kiadasKomissioAdatList.get(getAdapterPosition()));
        }
    }
}
