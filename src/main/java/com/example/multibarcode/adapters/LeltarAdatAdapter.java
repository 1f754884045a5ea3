/*
 * Lists LeltarAdat entries in a RecyclerView. getMee, getLejarat, getMennyiseg, getCikkszam and
 * getMegnevezes of each entry are written into the five text views of list_item_leltar_tetel. Rows
 * are display-only: they are marked clickable, but no click listener is attached.
 */
package com.example.multibarcode.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.Leltar1Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.LeltarAdat;

import java.util.List;

public class LeltarAdatAdapter extends RecyclerView.Adapter<LeltarAdatAdapter.ListItemHolder> {
    private Leltar1Activity activity;
    private List<LeltarAdat> LeltarAdatList;

    public LeltarAdatAdapter(Leltar1Activity activity, List<LeltarAdat> LeltarAdatList){
        this.activity             = activity;
        this.LeltarAdatList  = LeltarAdatList;
    }

    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view                = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_leltar_tetel, parent, false);
        ListItemHolder holder   = new ListItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        // Every bind overwrites all five texts, so a recycled holder never shows values from an
        // earlier entry. There are no colours or visibility states to reset here.
        LeltarAdat leltarAdat = LeltarAdatList.get(position);
        holder.textViewMee.setText(leltarAdat.getMee());
        holder.textViewLejarat.setText(leltarAdat.getLejarat());
        holder.textViewMennyiseg.setText(leltarAdat.getMennyiseg());
        holder.textViewCikkszam.setText(leltarAdat.getCikkszam());
        holder.textViewMegnevezes.setText(leltarAdat.getMegnevezes());
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor on each call, so changes the
        // activity makes to that list are picked up once the adapter is notified.
        return LeltarAdatList.size();
    }


    public class ListItemHolder extends RecyclerView.ViewHolder {

        private TextView textViewMee, textViewLejarat, textViewMennyiseg, textViewCikkszam, textViewMegnevezes;

        public ListItemHolder(View itemView){
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
        }

        /**
         * Each view is looked up once per holder, so binding only sets text and makes no further
         * findViewById calls.
         */
        private void initializeComponent(View itemView) {
            textViewMee        = itemView.findViewById(R.id.textViewMee);
            textViewLejarat    = itemView.findViewById(R.id.textViewLejarat);
            textViewMennyiseg  = itemView.findViewById(R.id.textViewMennyiseg);
            textViewCikkszam   = itemView.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
        }
    }

}
