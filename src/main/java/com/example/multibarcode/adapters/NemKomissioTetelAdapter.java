/*
 * Shows a list of NemKomissioTetel items in a RecyclerView. Each row gets getPolcCime, getTalalt,
 * the stock with its unit, getCikkszam and getMegnevezes, and the stock cell turns red on a
 * shortfall. There is no finished-state colouring and no dialog: every tap passes the tapped item
 * to NemKomissio02Activity.nextActivity.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.NemKomissio02Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.model.NemKomissioTetel;

import java.util.List;

public class NemKomissioTetelAdapter extends RecyclerView.Adapter<NemKomissioTetelAdapter.ListItemHolder> {
    private NemKomissio02Activity activity;
    private List<NemKomissioTetel> nemKomissioTetelList;

    public NemKomissioTetelAdapter(NemKomissio02Activity activity, List<NemKomissioTetel> nemKomissioTetelList){
        this.activity             = activity;
        this.nemKomissioTetelList  = nemKomissioTetelList;
    }

    @Override
    public NemKomissioTetelAdapter.ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view                = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nem_komissio_tetel, parent, false);
        ListItemHolder holder   = new ListItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NemKomissioTetelAdapter.ListItemHolder holder, int position) {
        NemKomissioTetel nemKomissioTetel = nemKomissioTetelList.get(position);
        holder.textViewPolc.setText(nemKomissioTetel.getPolcCime());
        holder.textViewMennyiseg.setText(nemKomissioTetel.getTalalt());
        // The stock cell reads "(stock unit)", built from getPolcKeszlet and getMee.
        holder.textViewPolcKeszlet.setText("("+nemKomissioTetel.getPolcKeszlet()+" "+nemKomissioTetel.getMee()+")");
        // The cell turns red when the open quantity (getMennyisegDouble minus
        // getMennyisegOkDouble) is strictly greater than getPolcKeszletDouble and getPolcCime
        // equals getAlapPolc. For example, 8 - 2 = 6 against 5 is red, while against 6 it is
        // white. The else branch resets recycled holders to white, and the single & evaluates both
        // sides.
        if (nemKomissioTetel.getMennyisegDouble()-nemKomissioTetel.getMennyisegOkDouble()>nemKomissioTetel.getPolcKeszletDouble()
                &nemKomissioTetel.getPolcCime().equals(nemKomissioTetel.getAlapPolc())){
            holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#e0a0a0"));
        }
        else{
            holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.textViewCikkszam.setText(nemKomissioTetel.getCikkszam());
        holder.textViewMegnevezes.setText(nemKomissioTetel.getMegnevezes());
    }

    @Override
    public int getItemCount() {
        return nemKomissioTetelList.size();
    }
    /**
     * Caches the five text views; the whole row is clickable and forwards taps to onClick below.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView textViewPolc, textViewMennyiseg, textViewPolcKeszlet, textViewCikkszam, textViewMegnevezes;

        public ListItemHolder(View itemView){
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewPolc       = itemView.findViewById(R.id.textViewPolc);
            textViewMennyiseg  = itemView.findViewById(R.id.textViewMennyiseg);
            textViewPolcKeszlet  = itemView.findViewById(R.id.textViewPolcKeszlet);
            textViewCikkszam   = itemView.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
        }

        @Override
        public void onClick(View view) {
            // The item is looked up by the holder's position at tap time, not by the position it
            // was first bound to.
            activity.nextActivity(nemKomissioTetelList.get(getAdapterPosition()));
        }
    }

}
