/*
 * Lists KiadasKomissioEllTetel records for a KiadasEll02Activity in list_item_kiadas_ell_tetel
 * rows. Each row shows getCikkszam(), getMegnevezes(), the quantity with its unit, and a fixed
 * "Státusz" label whose background alone shows whether getStatusz() is "0". Tapping a row hands
 * its record to activity.nextActivity.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.KiadasEll02Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.KiadasKomissioEllTetel;

import java.util.List;

public class KiadasKomissioEllTetelAdapter extends RecyclerView.Adapter<KiadasKomissioEllTetelAdapter.ListItemHolder>{

    private KiadasEll02Activity activity;
    private List<KiadasKomissioEllTetel> kiadasKomissioEllTetelList;

    public KiadasKomissioEllTetelAdapter(KiadasEll02Activity activity, List<KiadasKomissioEllTetel> kiadasKomissioEllTetelList) {
        this.activity = activity;
        this.kiadasKomissioEllTetelList = kiadasKomissioEllTetelList;
    }

    /**
     * Holds the four views of one row and listens for clicks on the whole row.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewCikkszam;
        private TextView textViewMegnevezes;
        private TextView textViewMennyiseg;
        private TextView textViewStatusz;

        public ListItemHolder(View view) {
            super(view);

            initializeComponent(view);

            view.setClickable(true);
            view.setOnClickListener(this);
        }

        private void initializeComponent(View view) {
            textViewCikkszam = view.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = view.findViewById(R.id.textViewMegnevezes);
            textViewMennyiseg = view.findViewById(R.id.textViewMennyiseg);
            textViewStatusz = view.findViewById(R.id.textViewStatusz);
        }

        @Override
        public void onClick(View view) {

            // Resolves the record by the adapter position at click time, not by the position it
            // was bound with.
            activity.nextActivity(kiadasKomissioEllTetelList.get(getAdapterPosition()));
        }
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kiadas_ell_tetel, parent, false);
        return new KiadasKomissioEllTetelAdapter.ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        KiadasKomissioEllTetel kiadasKomissioEllTetel = kiadasKomissioEllTetelList.get(position);

        holder.textViewCikkszam.setText(kiadasKomissioEllTetel.getCikkszam());
        holder.textViewMegnevezes.setText(kiadasKomissioEllTetel.getMegnevezes());
        // Quantity and unit are joined with one space, e.g. 12 and "db" give "12 db".
        holder.textViewMennyiseg.setText(kiadasKomissioEllTetel.getMennyiseg() + " " + kiadasKomissioEllTetel.getMee());
        // The label text is constant; only its background carries the status.
        holder.textViewStatusz.setText("Státusz");
        // Only "0" gets the first colour, and any other value, an empty string included, gets the
        // second. Both branches set a colour, so a recycled row is always repainted. getStatusz()
        // must not return null.
        if (kiadasKomissioEllTetel.getStatusz().equals("0"))
            holder.textViewStatusz.setBackgroundColor(Color.parseColor("#e08080"));
        else
            holder.textViewStatusz.setBackgroundColor(Color.parseColor("#80e080"));
    }

    @Override
    public int getItemCount() {
        // One row per list element.
        return kiadasKomissioEllTetelList.size();
    }
}
