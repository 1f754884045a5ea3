/*
 * Shows the candidate items matching a scanned barcode. Each row carries the movement document
 * code, item number, name and quantity against the processed quantity and unit. Every field is set
 * on each bind, and no colour or visibility changes, so recycled holders need no reset. Tapping a
 * row sends its FuggoKomissioTetelVonalkod to BevetVkod03Activity.nextActivity.
 */
package com.example.multibarcode.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.BevetVkod03Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.FuggoKomissioTetelVonalkod;

import java.util.List;

public class BevetKomissioVonalkodTetelvalasztoAdapter extends RecyclerView.Adapter<BevetKomissioVonalkodTetelvalasztoAdapter.ListItemHolder> {
    private List<FuggoKomissioTetelVonalkod> FuggoKomissioTetelVonalkodList;
    private BevetVkod03Activity activity;

    public BevetKomissioVonalkodTetelvalasztoAdapter(BevetVkod03Activity activity, List<FuggoKomissioTetelVonalkod> fuggoKomissioTetelVonalkodList) {
        this.activity = activity;
        this.FuggoKomissioTetelVonalkodList = fuggoKomissioTetelVonalkodList;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bevet_vkod_tetelvalaszto, parent, false);
        return new ListItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        FuggoKomissioTetelVonalkod item = FuggoKomissioTetelVonalkodList.get(position);

        // The view named for the commission number shows the record's movement document code.
        holder.textViewKomissioszam.setText(item.getRaktarMozgasBizonylat());
        holder.textViewCikkszam.setText(item.getCikkszam());
        holder.textViewMegnevezes.setText(item.getMegnevezes());
        // Formatted as quantity "/" processed quantity, a space, then the unit.
        holder.textViewMennyiseg.setText(item.getMennyiseg() + "/" + item.getMennyisegOk() + " " + item.getMee());

    }

    @Override
    public int getItemCount() {
        return FuggoKomissioTetelVonalkodList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewKomissioszam, textViewCikkszam, textViewMegnevezes, textViewMennyiseg;


        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewKomissioszam = itemView.findViewById(R.id.textViewKomissioszam);
            textViewCikkszam = itemView.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
            textViewMennyiseg = itemView.findViewById(R.id.textViewMennyiseg);
        }

        @Override
        public void onClick(View v) {
            // The selected record is read at click time using the holder's current adapter
            // position.
            activity.nextActivity(FuggoKomissioTetelVonalkodList.get(getAdapterPosition()));


        }
    }
}
