/*
 * Shows the basket items of a document in a RecyclerView and hands a tapped item back to the
 * owning BizonylatokKosarTetelek activity. The adapter keeps the list it was given, not a copy, so
 * getData and deleteItem work on the same list the activity passed in. Removals must go through
 * deleteItem for the view to stay in step with that list. Each row shows quantity with unit, unit
 * price, item number, name and amount. A tap flashes the row grey, then calls the activity's
 * tetelModositas with the item at the row's current position.
 */
package com.example.multibarcode.adapters;

import android.app.AlertDialog;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.BizonylatokKosarTetelek;
import com.example.multibarcode.R;
import com.example.multibarcode.model.BizonylatokKosarTetelAdat;

import java.util.List;

public class BizonylatokKosarTetelAdapter extends RecyclerView.Adapter<BizonylatokKosarTetelAdapter.ListItemHolder> {

    private BizonylatokKosarTetelek activity;
    private List<BizonylatokKosarTetelAdat> bizonylatokKosarTetelAdatList;

    AlertDialog.Builder builder;

    /**
     * Stores references only; the list stays shared with the caller, and the activity is kept for
     * the tap callback.
     */
    public BizonylatokKosarTetelAdapter(BizonylatokKosarTetelek activity, List<BizonylatokKosarTetelAdat> bizonylatokKosarTetelAdatList) {
        this.activity = activity;
        this.bizonylatokKosarTetelAdatList = bizonylatokKosarTetelAdatList;
        this.builder = new AlertDialog.Builder(this.activity);
    }

    /**
     * Returns the live list, so a caller that changes it must also notify the adapter before the
     * rows reflect the change.
     */
    public List<BizonylatokKosarTetelAdat> getData(){
        return this.bizonylatokKosarTetelAdatList;
    }

    /**
     * List.remove shifts every later item down by one, and notifyItemRemoved tells the
     * RecyclerView that only this index went, so later rows move up without a full rebind. An
     * out-of-range position throws from remove before any notify happens.
     */
    public void deleteItem(int position){
        this.bizonylatokKosarTetelAdatList.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bizonylat_kosar_tetel, parent, false);
        return new ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        BizonylatokKosarTetelAdat bizonylatokKosarTetelAdat = this.bizonylatokKosarTetelAdatList.get(position);

        // Quantity and unit are joined by one space, e.g. 3 and "db" give "3 db".
        holder.textViewMennyiseg.setText(bizonylatokKosarTetelAdat.getKosarMennyiseg() + " " + bizonylatokKosarTetelAdat.getKosarMennyisegiEgyseg());
        holder.textViewEgysegar.setText(bizonylatokKosarTetelAdat.getKosarBruttoEgysegar());
        holder.textViewCikkszam.setText(bizonylatokKosarTetelAdat.getKosarCikkszam());
        holder.textViewMegnevezes.setText(bizonylatokKosarTetelAdat.getKosarTetelNev());
        holder.textViewOsszeg.setText(bizonylatokKosarTetelAdat.getKosarBruttoOsszeg());
    }

    @Override
    public int getItemCount() {
        return this.bizonylatokKosarTetelAdatList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView textViewMennyiseg;
        private TextView textViewEgysegar;
        private TextView textViewCikkszam;
        private TextView textViewMegnevezes;
        private TextView textViewOsszeg;

        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);

            // Makes the whole row take taps and routes them to onClick below.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            this.textViewEgysegar = itemView.findViewById(R.id.textViewEgysegar);
            this.textViewMennyiseg = itemView.findViewById(R.id.textViewMennyiseg);
            this.textViewCikkszam = itemView.findViewById(R.id.textViewCikkszam);
            this.textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
            this.textViewOsszeg = itemView.findViewById(R.id.textViewOsszeg);
        }

        @Override
        public void onClick(View v) {
            // All tap handling runs only when this check on the activity's layoutTermekFajta
            // passes; otherwise the tap does nothing, not even the flash.
            if (activity.layoutTermekFajta == "" ){
                Log.d("Kosar-BizonylatokKosarTetelAdapter", "onClick");
                final LinearLayout layout = itemView.findViewById(R.id.rowContainer);

                // Briefly highlight the tapped row
                layout.setBackgroundColor(Color.LTGRAY);

                // After 1000 ms the same row container goes back to white, ending the flash
                // started just above.
                layout.postDelayed(() -> layout.setBackgroundColor(Color.WHITE), 1000);

                // The index is read at tap time rather than at bind time, so it follows rows
                // shifted by deleteItem. A row that has no position yet is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                BizonylatokKosarTetelAdat bizonylatokKosarTetelAdat = bizonylatokKosarTetelAdatList.get(getAdapterPosition());
                Log.d("Kosar-BizonylatokKosarTetelAdapter", "bizonylatokKosarTetelAdat: " + bizonylatokKosarTetelAdat.getKosarCikkszam());
                // The activity receives the item object itself from the shared list, not a
                // position.
                activity.tetelModositas(bizonylatokKosarTetelAdat);

            }
        }
    }
}
