/*
 * Shows KiadasKomissioSzallitasmodAdat records as list_item_kiadas_komissio_szallitasmod rows for
 * a Kiadas00Activity. Each bind first resets all three views to white, then greys them when
 * getBizonylatmarad() is "0", shows the remaining and total counts, and adds a status marker
 * unless getStatusz() is "0". Tapping a row passes its record to activity.nextActivity.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.Kiadas00Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.KiadasKomissioSzallitasmodAdat;

import java.util.List;

public class KiadasKomissioSzallitasmodAdatAdapter extends RecyclerView.Adapter<KiadasKomissioSzallitasmodAdatAdapter.ListItemHolder> {

    private Kiadas00Activity activity;
    private List<KiadasKomissioSzallitasmodAdat> kiadasKomissioSzallitasmodAdatList;

    public KiadasKomissioSzallitasmodAdatAdapter(Kiadas00Activity activity, List<KiadasKomissioSzallitasmodAdat> kiadasKomissioSzallitasmodAdatList) {
        this.activity = activity;
        this.kiadasKomissioSzallitasmodAdatList = kiadasKomissioSzallitasmodAdatList;
    }

    /**
     * Holds one row's three views and serves as that row's click listener.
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

            // The record is taken at the click-time adapter position, so the activity gets the row
            // as shown now.
            activity.nextActivity(kiadasKomissioSzallitasmodAdatList.get(getAdapterPosition()));
        }
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kiadas_komissio_szallitasmod, parent, false);
        return new KiadasKomissioSzallitasmodAdatAdapter.ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        KiadasKomissioSzallitasmodAdat kiadasKomissioSzallitasmodAdat = kiadasKomissioSzallitasmodAdatList.get(position);

        // These resets come first so a recycled holder that was greyed for an earlier row loses
        // that background; the check below then overrides them only when needed.
        holder.textViewSzallitasmod.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewStatusz.setBackgroundColor(Color.parseColor("#ffffff"));
        // Compared as a string, so only exactly "0" greys the row, and getBizonylatmarad() must
        // not return null.
        if (kiadasKomissioSzallitasmodAdat.getBizonylatmarad().equals("0")) {
            holder.textViewSzallitasmod.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewStatusz.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
        holder.textViewSzallitasmod.setText(kiadasKomissioSzallitasmodAdat.getSzallitasmod());
        // Shows remaining before total, e.g. "2" and 5 give "2 (5) db".
        holder.textViewBizonylat.setText(kiadasKomissioSzallitasmodAdat.getBizonylatmarad() + " (" + kiadasKomissioSzallitasmodAdat.getBizonylatok() + ") db");
        // The arrows around the value make empty or padded status strings visible in logcat.
        Log.d("Flexo", "success - kiadasKomissioSzallitasmodAdat.getStatusz() ->" + kiadasKomissioSzallitasmodAdat.getStatusz() + "<-");
        // "0" blanks the text so a recycled holder drops any old marker; any other value, e.g.
        // "1", becomes "(1!)".
        if (kiadasKomissioSzallitasmodAdat.getStatusz().equals("0")) {
            holder.textViewStatusz.setText("");
        } else {
            holder.textViewStatusz.setText("(" + kiadasKomissioSzallitasmodAdat.getStatusz() + "!)");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, read on each call.
        return kiadasKomissioSzallitasmodAdatList.size();
    }
}
