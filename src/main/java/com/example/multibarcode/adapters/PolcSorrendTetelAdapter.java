/*
 * Fills a RecyclerView with rows that each show one entry's polcCim value and its cdatetime value.
 * The adapter reads the list passed to the constructor by reference and never changes it. Rows are
 * marked clickable, but no click listener is attached.
 */
package com.example.multibarcode.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.PolcSorrendActivity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.PolcSorrendTetelAdat;

import java.util.List;

public class PolcSorrendTetelAdapter extends RecyclerView.Adapter<PolcSorrendTetelAdapter.ListItemHolder> {

    /**
     * Shared with the constructor caller and read by position on every bind, so the caller must
     * notify the adapter after changing it.
     */
    private List<PolcSorrendTetelAdat> PolcSorrendTetelAdatList = null;
    private PolcSorrendActivity activity;

    public PolcSorrendTetelAdapter(PolcSorrendActivity activity, List<PolcSorrendTetelAdat> PolcSorrendTetelAdatList) {
        this.activity = activity;
        this.PolcSorrendTetelAdatList = PolcSorrendTetelAdatList;
    }

    /**
     * Looks up the row's two text views once per holder, so binding only sets text.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder {
        private TextView textViewPolcCim = null;
        private TextView textViewCDateTime = null;

        public ListItemHolder(View itemView) {
            super(itemView);

            initializeComponent(itemView);

            itemView.setClickable(true);
        }

        private void initializeComponent(View itemView) {
            textViewPolcCim = itemView.findViewById(R.id.textViewPolcCim);
            textViewCDateTime = itemView.findViewById(R.id.textViewCDateTime);
        }
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_polc_sorrend_tetel, parent, false);
        return new ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        PolcSorrendTetelAdat polcSorrendTetelAdat = PolcSorrendTetelAdatList.get(position);

        holder.textViewPolcCim.setText(polcSorrendTetelAdat.getPolcCim());
        // The cdatetime string is shown exactly as stored, with no parsing or reformatting.
        holder.textViewCDateTime.setText(polcSorrendTetelAdat.getCdatetime());
    }

    @Override
    public int getItemCount() {
        // The row count follows the live list size, so added or removed entries show up after a
        // notify call.
        return PolcSorrendTetelAdatList.size();
    }
}
