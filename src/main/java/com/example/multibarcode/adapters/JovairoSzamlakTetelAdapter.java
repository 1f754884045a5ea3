/*
 * Lists the items of one approval document in a RecyclerView, one row per shelf location, and
 * passes a tapped item to JovairoSzamlak02Activity.nextActivity. Each row shows the shelf address,
 * the found quantity, the shelf stock with its unit, the item number and the name. The shelf-stock
 * cell turns red when the quantity still outstanding on the item is more than this shelf holds and
 * the shelf is the item's base shelf.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.JovairoSzamlak02Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.JovairoSzamlakTetel;

import java.util.List;

public class JovairoSzamlakTetelAdapter extends RecyclerView.Adapter<JovairoSzamlakTetelAdapter.ListItemHolder> {

    private JovairoSzamlak02Activity activity;
    private List<JovairoSzamlakTetel> jovairoSzamlakTetelList;

    public JovairoSzamlakTetelAdapter(JovairoSzamlak02Activity activity, List<JovairoSzamlakTetel> jovairoSzamlakTetelList) {
        this.activity = activity;
        this.jovairoSzamlakTetelList = jovairoSzamlakTetelList;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nem_komissio_tetel, parent, false);
        return new ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        JovairoSzamlakTetel jovairoSzamlakTetel = this.jovairoSzamlakTetelList.get(position);

        holder.textViewPolc.setText(jovairoSzamlakTetel.getPolcCime());
        // Shows the found quantity from getTalalt.
        holder.textViewMennyiseg.setText(jovairoSzamlakTetel.getTalalt());
        // Shelf stock and unit sit in parentheses, e.g. 5 and "db" give "(5 db)".
        holder.textViewPolcKeszlet.setText("(" + jovairoSzamlakTetel.getPolcKeszlet() + " " + jovairoSzamlakTetel.getMee() + ")");
        // Outstanding means mennyiseg minus mennyisegOk. For example, 10 - 4 = 6 against a shelf
        // stock of 5 is red when the shelf address equals the base shelf; with a stock of 6 it
        // stays white. Both conditions are always evaluated, so getPolcCime must not be null.
        if((
                jovairoSzamlakTetel.getMennyisegDouble() - jovairoSzamlakTetel.getMennyisegOkDouble()) >
                jovairoSzamlakTetel.getPolcKeszletDouble() &
                jovairoSzamlakTetel.getPolcCime().equals(jovairoSzamlakTetel.getAlapPolc())){

            holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#e0a0a0"));
        }
        else{
            // Resets reused views, so a red cell from an earlier row does not carry over.
            holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.textViewCikkszam.setText(jovairoSzamlakTetel.getCikkszam());
        holder.textViewMegnevezes.setText(jovairoSzamlakTetel.getMegnevezes());
    }

    @Override
    public int getItemCount() {
        return this.jovairoSzamlakTetelList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView textViewPolc;
        private TextView textViewMennyiseg;
        private TextView textViewPolcKeszlet;
        private TextView textViewCikkszam;
        private TextView textViewMegnevezes;

        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            this.textViewPolc = itemView.findViewById(R.id.textViewPolc);
            this.textViewMennyiseg = itemView.findViewById(R.id.textViewMennyiseg);
            this.textViewPolcKeszlet = itemView.findViewById(R.id.textViewPolcKeszlet);
            this.textViewCikkszam = itemView.findViewById(R.id.textViewCikkszam);
            this.textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
        }

        @Override
        public void onClick(View v) {
            // The activity receives the tapped item from the list at the holder's current
            // position.
            activity.nextActivity(jovairoSzamlakTetelList.get(getAdapterPosition()));
        }
    }
}
