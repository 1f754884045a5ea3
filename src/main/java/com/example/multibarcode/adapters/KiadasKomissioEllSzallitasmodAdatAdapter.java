/*
 * Shows KiadasKomissioEllSzallitasmodAdat records as list_item_kiadas_ell_komissio_szallitasmod
 * rows for a KiadasEll00Activity. Each row shows getSzallitasmod(), the getBizonylatok() count
 * with "db" appended, and a status marker that is blank when getStatusz() is "0". Tapping a row
 * passes its record to activity.nextActivity.
 */
package com.example.multibarcode.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.KiadasEll00Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.KiadasKomissioEllSzallitasmodAdat;

import java.util.List;

public class KiadasKomissioEllSzallitasmodAdatAdapter extends RecyclerView.Adapter<KiadasKomissioEllSzallitasmodAdatAdapter.ListItemHolder> {

    private KiadasEll00Activity activity;
    private List<KiadasKomissioEllSzallitasmodAdat> kiadasKomissioEllSzallitasmodAdatList;

    public KiadasKomissioEllSzallitasmodAdatAdapter(KiadasEll00Activity activity, List<KiadasKomissioEllSzallitasmodAdat> kiadasKomissioEllSzallitasmodAdatList) {
        this.activity = activity;
        this.kiadasKomissioEllSzallitasmodAdatList = kiadasKomissioEllSzallitasmodAdatList;
    }

    /**
     * Holds one row's three views and is its own click listener.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewSzallitasmod;
        private TextView textViewBizonylat;
        private TextView textViewStatusz;

        public ListItemHolder(View view) {
            super(view);

            initializeComponent(view);

            view.setClickable(true);
            view.setOnClickListener(this);
        }

        private void initializeComponent(View view) {
            textViewSzallitasmod = view.findViewById(R.id.textViewSzallitasmod);
            textViewBizonylat = view.findViewById(R.id.textViewBizonylat);
            textViewStatusz = view.findViewById(R.id.textViewStatusz);
        }

        @Override
        public void onClick(View view) {

            // Looks up the record by the adapter position at click time, so the activity gets the
            // record now shown in that row.
            activity.nextActivity(kiadasKomissioEllSzallitasmodAdatList.get(getAdapterPosition()));
        }
    }

    @Override
    public KiadasKomissioEllSzallitasmodAdatAdapter.ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kiadas_ell_komissio_szallitasmod, parent, false);
        return new KiadasKomissioEllSzallitasmodAdatAdapter.ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(KiadasKomissioEllSzallitasmodAdatAdapter.ListItemHolder holder, int position) {
        KiadasKomissioEllSzallitasmodAdat kiadasKomissioEllSzallitasmodAdat = kiadasKomissioEllSzallitasmodAdatList.get(position);

        holder.textViewSzallitasmod.setText(kiadasKomissioEllSzallitasmodAdat.getSzallitasmod());
        // Appends the unit with no space, e.g. 4 gives "4db".
        holder.textViewBizonylat.setText(kiadasKomissioEllSzallitasmodAdat.getBizonylatok() + "db");
        // The arrows around the value make empty or whitespace-only status strings visible in
        // logcat.
        Log.d("Flexo", "success - kiadasKomissioEllSzallitasmodAdat.getStatusz() ->"+kiadasKomissioEllSzallitasmodAdat.getStatusz()+ "<-");
        // "0" clears the text, which a recycled holder needs because it may still show an earlier
        // marker; any other value, e.g. "3", becomes "(3!)". getStatusz() must not return null
        // here.
        if (kiadasKomissioEllSzallitasmodAdat.getStatusz().equals("0")) {
            holder.textViewStatusz.setText("");
        } else {
            holder.textViewStatusz.setText("(" + kiadasKomissioEllSzallitasmodAdat.getStatusz() + "!)");
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list gives an empty view.
        return kiadasKomissioEllSzallitasmodAdatList.size();
    }
}
