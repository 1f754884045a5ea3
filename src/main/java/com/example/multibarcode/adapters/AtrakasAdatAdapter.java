/*
 * Binds a list of AtrakasAdat records to rows of a RecyclerView, inflating one
 * list_item_atrakas_adat view per holder and filling its eight text fields on each bind. The
 * adapter keeps the caller's list by reference, so item count, binding and clicks all read
 * whatever that list holds at the moment. Tapping a row hands the record at the row's current
 * position to Attar01Activity.nextActivity. Each bind sets every field's text, and every
 * visibility or colour that varies, because a recycled holder still shows the previous row's
 * values.
 */
package com.example.multibarcode.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.Attar01Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DoubleFormat;
import com.example.multibarcode.model.AtrakasAdat;

import java.util.List;

public class AtrakasAdatAdapter extends RecyclerView.Adapter<AtrakasAdatAdapter.ListItemHolder> {

    private List<AtrakasAdat> atrakasAdatList;
    private Attar01Activity activity;


    public AtrakasAdatAdapter(Attar01Activity activity, List<AtrakasAdat> atrakasAdatList) {
        this.activity = activity;
        this.atrakasAdatList = atrakasAdatList;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still taking layout params from the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_atrakas_adat, parent, false);
        return new ListItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        DoubleFormat numberFormat = new DoubleFormat();
        AtrakasAdat item = atrakasAdatList.get(position);

        holder.textViewCikkszam.setText(item.getCikkszam());
        holder.textViewMegnevezes.setText(item.getMegnevezes());

        // The transfer line is built only when both source and target shelves are non-null and
        // non-empty. For example, shelves "A1" and "B2" with stocks 5 and 0 give "A1 (5) | B2
        // (0)". Otherwise the text is cleared, so a reused holder does not keep another row's
        // shelves.
        if (item.getcelPolc() != null && !item.getcelPolc().isEmpty() && item.getforrasPolc() != null && !item.getforrasPolc().isEmpty()) {
            String text = item.getforrasPolc() + " (" + item.getforrasPolcKeszlet() + ")" + " | " + item.getcelPolc() + " (" + item.getcelPolcKeszlet() + ")";

            // getLejarat must not return null here. The stock in parentheses is joined to the date
            // before the whole string goes through DateModifier.addPoints.
            if (!item.getLejarat().equals("")) {
                text += " Lejárat: " + DateModifier.addPoints(item.getLejarat() + " (" + item.getLejaratKeszlet() + ")");
            }

            holder.textViewPolcraAtrakni.setText(text);
        } else {
            holder.textViewPolcraAtrakni.setText("");
        }
        // The shortage view appears only for a positive missing quantity. The formatted number and
        // the unit are joined with no space between them.
        if (item.getHianyzoMennyiseg() > 0) {

            holder.textViewHiany.setVisibility(View.VISIBLE);
            holder.textViewHiany.setText("" + numberFormat.format(item.getHianyzoMennyiseg()) + "" + item.getMee());
        } else {
            holder.textViewHiany.setVisibility(View.GONE);
        }
        holder.textViewMinMaxAtrak.setText("Átt: " + item.getMennyisegAtrakni() + "" + item.getMee());
        holder.textViewMinMax.setText(" (m: " + item.getPolcCimMinimunKeszlet() + "/" + item.getPolcCimMaximumKeszlet() + ")");
        // The text uses getazonnaliSzukseglet, while the highlight below is decided by the
        // separate getazonnaliSzuksegletDouble value.
        holder.textViewKomission.setText("K: " + item.getazonnaliSzukseglet() + "" + item.getMee());
        // Both branches set a colour, so a reused holder never keeps the highlight from a row with
        // a positive immediate need.
        if (item.getazonnaliSzuksegletDouble() > 0) {
            holder.textViewKomission.setBackgroundColor(Color.parseColor("#a0e0e0"));
        } else {
            holder.textViewKomission.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.textViewAtrakhato.setText("Át: " + numberFormat.format(item.getMennyisegAtrakasraKesz()) + "" + item.getMee());

    }

    @Override
    public int getItemCount() {
        return atrakasAdatList.size();
    }

    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewCikkszam, textViewMegnevezes, textViewPolcraAtrakni, textViewMinMaxAtrak, textViewMinMax, textViewKomission, textViewAtrakhato, textViewHiany;


        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewCikkszam = itemView.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
            textViewPolcraAtrakni = itemView.findViewById(R.id.textViewPolcraAtrakni);
            textViewMinMaxAtrak = itemView.findViewById(R.id.textViewMinMaxAtrak);
            textViewMinMax = itemView.findViewById(R.id.textViewMinMax);
            textViewKomission = itemView.findViewById(R.id.textViewKomission);
            textViewAtrakhato = itemView.findViewById(R.id.textViewAtrakhato);
            textViewHiany = itemView.findViewById(R.id.textViewHiany);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the record matches the row's place in the
            // list when it is tapped.
            activity.nextActivity(atrakasAdatList.get(getAdapterPosition()));

        }
    }
}
