/*
 * Lists the items of one incoming document, each with item number, name and quantity against the
 * processed quantity and unit. An optional extra line is shown on a pink background when the item
 * carries non-empty OkSorok text. Tapping a row forwards its FuggoKomissioTetel to
 * BevetBiz01Activity.nextActivity. The list comes from the constructor by reference.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.BevetBiz01Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.FuggoKomissioTetel;

import java.util.List;

public class BevetKomissioTetelAdapter extends RecyclerView.Adapter<BevetKomissioTetelAdapter.ListItemHolder> {
    private List<FuggoKomissioTetel> FuggoKomissioTetelList;
    private BevetBiz01Activity activity;

    public BevetKomissioTetelAdapter(BevetBiz01Activity activity, List<FuggoKomissioTetel> fuggoKomissioTetelList) {
        this.activity = activity;
        this.FuggoKomissioTetelList = fuggoKomissioTetelList;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bevet_biz01_tetel, parent, false);
        return new ListItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        FuggoKomissioTetel item = FuggoKomissioTetelList.get(position);

        holder.textViewCikkszam.setText(item.getCikkszam());
        holder.textViewMegnevezes.setText(item.getMegnevezes());
        // For example, quantity 10 with 4 done and unit "db" shows "10/4 db".
        holder.textViewMennyiseg.setText(item.getMennyiseg() + "/" + item.getMennyisegOk() + " " + item.getMee());

        // getOkSorok must not be null. For an empty string the view is only hidden and its old
        // text stays. A non-empty value sets the text, makes the view visible again and colours
        // it, which undoes a hidden state left on a recycled holder.
        if (item.getOkSorok().equals("")) {
            holder.textViewOkSorok.setVisibility(View.GONE);

        } else {
            holder.textViewOkSorok.setText(item.getOkSorok());
            holder.textViewOkSorok.setVisibility(View.VISIBLE);
            holder.textViewOkSorok.setBackgroundColor(Color.parseColor("#FFC0C0"));
        }


    }

    @Override
    public int getItemCount() {
        return FuggoKomissioTetelList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewCikkszam, textViewMegnevezes, textViewMennyiseg, textViewOkSorok;


        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewCikkszam = itemView.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
            textViewMennyiseg = itemView.findViewById(R.id.textViewMennyiseg);
            textViewOkSorok = itemView.findViewById(R.id.textViewOkSorok);
        }

        @Override
        public void onClick(View v) {
            // The tapped row's current adapter position selects the item that is passed on.
            activity.nextActivity(FuggoKomissioTetelList.get(getAdapterPosition()));
        }
    }
}
