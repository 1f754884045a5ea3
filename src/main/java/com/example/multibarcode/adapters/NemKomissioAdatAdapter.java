/*
 * Shows one row per NemKomissioAdat in a RecyclerView and lets the user either open an entry or
 * approve it from its row. onBindViewHolder turns each entry into text, warning and status
 * colours, and hides two optional lines when they are empty. Tapping the row passes the entry to
 * NemKomissioActivity.nextActivity. The row's approval button instead opens a confirmation dialog
 * and, on the positive answer, posts a NemKomissioJovahagyasAdat through INemKomissioService. A
 * successful approval sets statusz to 1 on the entry in the shared list, and later binds read that
 * value to disable the button.
 */
package com.example.multibarcode.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.NemKomissioActivity;
import com.example.multibarcode.R;
import com.example.multibarcode.ServiceGenerator;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.INemKomissioService;
import com.example.multibarcode.model.NemKomissioAdat;
import com.example.multibarcode.model.NemKomissioJovahagyasAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NemKomissioAdatAdapter extends RecyclerView.Adapter<NemKomissioAdatAdapter.ListItemHolder>{
    private NemKomissioActivity activity;
    private List<NemKomissioAdat> nemKomissioAdatList;
    /**
     * Shared by all rows. Each button press sets the message and listeners again, so the dialog
     * built from it refers to the entry pressed last.
     */
    AlertDialog.Builder builder;


    public NemKomissioAdatAdapter(NemKomissioActivity activity, List<NemKomissioAdat> nemKomissioAdatList){
        this.activity             = activity;
        this.nemKomissioAdatList  = nemKomissioAdatList;
        builder = new AlertDialog.Builder(this.activity);
    }

    @Override
    public NemKomissioAdatAdapter.ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view                = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nem_komissio, parent, false);
        ListItemHolder holder   = new ListItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NemKomissioAdatAdapter.ListItemHolder holder, int position) {
        NemKomissioAdat nemKomissioAdat = nemKomissioAdatList.get(position);
        holder.textViewBizonylat.setText(nemKomissioAdat.getBizonylatszam());
        // The creation line is getc_date, a space, getc_time, " / " and getletrehozo. The count
        // line is getTetel/getTetelOk, so 12 and 7 give "12/7".
        holder.textViewBizonylatLetrejotte.setText(nemKomissioAdat.getc_date()+" "+nemKomissioAdat.getc_time()+" / "+nemKomissioAdat.getletrehozo());
        holder.textViewMennyiseg.setText(nemKomissioAdat.getTetel()+"/"+nemKomissioAdat.getTetelOk());

        // A nonzero getKeszlethianyosTetelekSzama is shown with an exclamation mark on red, so 3
        // gives "3!". Zero clears both the text and the background, so a recycled holder loses the
        // previous warning.
        if (nemKomissioAdat.getKeszlethianyosTetelekSzama()==0){
            holder.textViewKeszlet.setText("");
            holder.textViewKeszlet.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else{
            holder.textViewKeszlet.setText(nemKomissioAdat.getKeszlethianyosTetelekSzama()+"!");
            holder.textViewKeszlet.setBackgroundColor(Color.parseColor("#e0a0a0"));
        }
        holder.textViewPartnerNev.setText(nemKomissioAdat.getPartnerNev());

        // A statusz of 1 shades the partner name green; any other value resets it to white.
        if (nemKomissioAdat.getstatusz()==1){
            holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#a0e0a0"));
        }
        else{
            holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Each optional line is hidden with GONE when it is null or empty, so it takes no space,
        // and is set VISIBLE again otherwise. The else branch matters because a holder may arrive
        // already hidden from an earlier entry.
        if (nemKomissioAdat.getSzallitasMod()!=null && !nemKomissioAdat.getSzallitasMod().isEmpty()){
            holder.textViewSzallitasMod.setText(nemKomissioAdat.getSzallitasMod());
            holder.textViewSzallitasMod.setVisibility(View.VISIBLE);
        }else{
            holder.textViewSzallitasMod.setVisibility(View.GONE);
        }

        holder.textViewSzallitasiCim.setText(nemKomissioAdat.getSzallitasiCim());

        if (nemKomissioAdat.getMegjegyzesRovid()!=null && !nemKomissioAdat.getMegjegyzesRovid().isEmpty()){
            holder.textViewMegjegyzesRovid.setText(nemKomissioAdat.getMegjegyzesRovid());
            holder.textViewMegjegyzesRovid.setVisibility(View.VISIBLE);
        }else{
            holder.textViewMegjegyzesRovid.setVisibility(View.GONE);
        }
        // An approved document's button is disabled, whichever row view shows it.
        holder.buttonJovahagyas.setEnabled(nemKomissioAdat.getstatusz() != 1);
        // Shows getraktarMozgasBizonylat followed by the source and target codes, in the form "X
        // (A -> B)".
        holder.textViewRaktarBizonylat.setText(nemKomissioAdat.getraktarMozgasBizonylat()+" ("+ nemKomissioAdat.getforrasRaktarKod()+" -> "+ nemKomissioAdat.getcelRaktarKod()+")");
        holder.textViewBizonylatFajtaNev.setText(nemKomissioAdat.getbizonylatFajtaNev());
        holder.textViewMozgasnem.setText(nemKomissioAdat.getmozgasnem());
    }

    @Override
    public int getItemCount() {
        return nemKomissioAdatList.size();
    }



    /**
     * Row holder for one entry; the whole row and the approval button carry separate listeners.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView textViewBizonylat, textViewBizonylatLetrejotte, textViewMennyiseg, textViewKeszlet, textViewPartnerNev, textViewSzallitasMod, textViewSzallitasiCim, textViewMegjegyzesRovid, textViewRaktarBizonylat,textViewBizonylatFajtaNev, textViewMozgasnem;
        private Button buttonJovahagyas;

        public ListItemHolder(View itemView){
            super(itemView);
            initializeComponent(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            textViewBizonylat          = itemView.findViewById(R.id.textViewBizonylat);
            textViewBizonylatLetrejotte = itemView.findViewById(R.id.textViewBizonylatLetrejotte);
            textViewMennyiseg          = itemView.findViewById(R.id.textViewMennyiseg);
            textViewKeszlet            = itemView.findViewById(R.id.textViewKeszlet);
            textViewPartnerNev         = itemView.findViewById(R.id.textViewPartnerNev);
            textViewSzallitasMod       = itemView.findViewById(R.id.textViewSzallitasMod);
            textViewSzallitasiCim      = itemView.findViewById(R.id.textViewSzallitasiCim);
            textViewMegjegyzesRovid    = itemView.findViewById(R.id.textViewMegjegyzesRovid);
            textViewRaktarBizonylat    = itemView.findViewById(R.id.textViewRaktarBizonylat);
            textViewBizonylatFajtaNev  = itemView.findViewById(R.id.textViewBizonylatFajtaNev);
            textViewMozgasnem          = itemView.findViewById(R.id.textViewMozgasnem);

            // The listener is attached once per holder, not on every bind. It looks the entry up
            // with getAdapterPosition when pressed, so it works on whatever entry the holder
            // currently shows.
            buttonJovahagyas = itemView.findViewById(R.id.buttonJovahagyas);
            buttonJovahagyas.setOnClickListener(view -> {
                        NemKomissioAdat nemKomissioAdat = nemKomissioAdatList.get(getAdapterPosition());
                        builder.setMessage("Érvényesíti a "+nemKomissioAdat.getBizonylatszam()+" sz. bizonylatot?")
                                .setCancelable(false)
                                .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        // The request carries the entry's getBizonylatKod, the
                                        // fixed value "1" and the current user from AppSettings.
                                        NemKomissioJovahagyasAdat nemKomissioJovahagyasAdat = new NemKomissioJovahagyasAdat(nemKomissioAdat.getBizonylatKod(),"1",AppSettings.getFelhasznalo(activity));
                                        INemKomissioService iNemKomissioService = ServiceGenerator.createService(INemKomissioService.class, activity);
                                        Call<ResponseBody> call = iNemKomissioService.nemKomissioJovahagyas(nemKomissioJovahagyasAdat);
                                        // Retrofit runs the call in the background and reports on
                                        // the main thread, so the callbacks may touch the button
                                        // directly.
                                        call.enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                // On success the document is marked approved and the
                                                // button is disabled, so the same approval cannot be
                                                // sent again. A refusal is only logged, and the button
                                                // stays active for another try.
                                                if (response.isSuccessful()) {
                                                    nemKomissioAdat.setstatusz(1);
                                                    buttonJovahagyas.setEnabled(false);
                                                } else {
                                                    Log.e("Flexo", "error1: getBizonylatKod" + nemKomissioAdat.getBizonylatKod());
                                                    Log.e("Flexo", response.message());
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                // Transport failures, unlike refusals, also show a
                                                // short toast, so the user sees that nothing was
                                                // approved.
                                                Log.e("Flexo", "error2: getBizonylatKod" + nemKomissioAdat.getBizonylatKod());
                                                Toast.makeText(activity, "Hiba történt!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("Nem", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        // A felhasználó nemet választott, bezárjuk a dialógust
                                        dialog.cancel();
                                    }
                                });
                        // A fresh dialog is created from the builder on every press; the title is
                        // set on the dialog, not on the builder.
                        AlertDialog alert = builder.create();
                        alert.setTitle("Bizonylat érvényesítés");
                        alert.show();
                    }
            );
        }

        @Override
        public void onClick(View view) {
            // A tap on the row outside the button opens the next screen for the entry at the
            // holder's current position.
            activity.nextActivity(nemKomissioAdatList.get(getAdapterPosition()));
        }
    }

}
