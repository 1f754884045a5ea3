/*
 * Lists entries with item number, name and an optional unit price, and hands a tapped entry to the
 * activity's nextActivity. The "egysegar_megjelenites" setting from AppSettings decides both the
 * price visibility and the price source. "nincs" hides the price view, "brutto" shows the gross
 * price, and any other value shows the net price. Prices are parsed as whole numbers and formatted
 * with Hungarian digit grouping plus " Ft".
 */
package com.example.multibarcode.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.R;
import com.example.multibarcode.SzovegesKeresesActivity;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.model.TetelAdat;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class SzovegesKeresesTetelAdapter extends RecyclerView.Adapter<SzovegesKeresesTetelAdapter.ListItemHolder> {

    private List<TetelAdat> tetelAdatList = null;
    private SzovegesKeresesActivity activity;

    public SzovegesKeresesTetelAdapter(SzovegesKeresesActivity activity, List<TetelAdat> tetelAdatList) {
        this.activity = activity;
        this.tetelAdatList = tetelAdatList;
    }

    /**
     * Serves as the click listener for its own row.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textViewCikkszam = null;
        private TextView textViewMegnevezes = null;
        private TextView textViewEgysegar = null;

        public ListItemHolder(View itemView) {
            super(itemView);

            initializeComponent(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewCikkszam = itemView.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
            textViewEgysegar = itemView.findViewById(R.id.textViewEgysegar);

            // Visibility is read from the setting only when a holder is created. Holders that
            // already exist keep their state if the setting changes while the list is shown.
            if (AppSettings.getEgysegarMegjelenites(activity).equals("nincs")) {
                textViewEgysegar.setVisibility(View.GONE);
            }
            else {
                textViewEgysegar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            Log.d("Flexo", "aaaa: " + tetelAdatList.get(getAdapterPosition()));
            // getAdapterPosition maps the tapped holder to the entry it is bound to now, which
            // matters because holders are recycled.
            activity.nextActivity(tetelAdatList.get(getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_szoveges_kereses_tetel, parent, false);
        return new ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        TetelAdat tetelAdat = tetelAdatList.get(position);

        holder.textViewCikkszam.setText(tetelAdat.getCikkszam());
        holder.textViewMegnevezes.setText(tetelAdat.getMegnevezes());

        // The Hungarian locale groups thousands with a space-like separator, so 12500 becomes "12
        // 500" before " Ft" is appended.
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale("hu", "HU"));
        // The text is set even when the view is GONE. Any value other than "brutto" falls to the
        // net price.
        if (AppSettings.getEgysegarMegjelenites(activity).equals("brutto")) {
            // The price string must parse as an int, or parseInt throws NumberFormatException and
            // binding fails.
            holder.textViewEgysegar.setText(numberFormat.format(Integer.parseInt(tetelAdat.getbruttoEgysegAr())) + " Ft");

        }
        else {
            holder.textViewEgysegar.setText(numberFormat.format(Integer.parseInt(tetelAdat.getnettoEgysegAr())) + " Ft");
        }
    }

    @Override
    public int getItemCount() {
        return tetelAdatList.size();
    }
}
