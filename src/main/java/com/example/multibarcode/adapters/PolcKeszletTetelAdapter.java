/*
 * Binds a list of stock rows to a RecyclerView, one row per entry, showing the item number, the
 * name, and the quantity followed by its unit. Each holder finds its three text views once when it
 * is created, and onBindViewHolder fills them for whatever position the holder is reused at. A tap
 * on a row passes the entry at the holder's current position to the owning activity's
 * nextActivity. Entries whose alap value is "1" get an underlined, small-caps item number. All
 * other entries have that styling cleared.
 */
package com.example.multibarcode.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.PolcOlvasasActivity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.PolcKeszletAdat;

import java.util.List;

public class PolcKeszletTetelAdapter extends RecyclerView.Adapter<PolcKeszletTetelAdapter.ListItemHolder> {

    /**
     * Holds the caller's list by reference, with no copy. Every position that RecyclerView passes
     * in indexes straight into it, so the caller must notify the adapter after changing it.
     */
    private List<PolcKeszletAdat> polcKeszletTetelList = null;
    private PolcOlvasasActivity activity;

    public PolcKeszletTetelAdapter(PolcOlvasasActivity activity, List<PolcKeszletAdat> polcKeszletTetelList) {
        this.activity = activity;
        this.polcKeszletTetelList = polcKeszletTetelList;
    }

    /**
     * Holds one row's views and acts as the click listener for the row it was created for.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewMennyiseg = null;
        private TextView textViewCikkszam = null;
        private TextView textViewMegnevezes = null;

        public ListItemHolder(View itemView) {
            super(itemView);

            initializeComponent(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewMennyiseg = itemView.findViewById(R.id.textViewMennyiseg);
            textViewCikkszam = itemView.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the index the holder is bound to at click time, so the
            // right entry is passed even after the holder has been recycled for other rows.
            activity.nextActivity(polcKeszletTetelList.get(getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed only so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_polc_keszlet_tetel, parent, false);
        return new ListItemHolder(view);
    }

    /**
     * Applies four changes to every view passed in: elegant text height, elevation 6, the "smcp"
     * font feature and the underline paint flag. The flag is OR'd in, so the other paint flags are
     * kept.
     */
    public void setTextUnderline(TextView... textView) {
        for (TextView tv : textView) {
            tv.setElegantTextHeight(true);
            tv.setElevation(6f);
            tv.setFontFeatureSettings("smcp");
            tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        PolcKeszletAdat polcKeszletAdat = polcKeszletTetelList.get(position);

        holder.textViewCikkszam.setText(polcKeszletAdat.getCikkszam());
        holder.textViewMegnevezes.setText(polcKeszletAdat.getMegnevezes());
        // Quantity and unit are joined with one space, so 12 and "pcs" show as "12 pcs".
        holder.textViewMennyiseg.setText(polcKeszletAdat.getMennyiseg() + " " + polcKeszletAdat.getMee());

        // getAlap must be non-null, since equals is called on it.
        if (polcKeszletAdat.getAlap().equals("1")) {
            setTextUnderline(holder.textViewCikkszam);
        } else {
            holder.textViewCikkszam.setElegantTextHeight(false);
            holder.textViewCikkszam.setElevation(0f);
            holder.textViewCikkszam.setFontFeatureSettings(null);
            holder.textViewCikkszam.setPaintFlags(holder.textViewCikkszam.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        return polcKeszletTetelList.size();
    }
}
