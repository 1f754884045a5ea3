/*
 * Lists documents waiting for approval and lets the user either open one or approve it on the
 * server. onBindViewHolder paints each row from a JovairoSzamlakAdat: the stock cell turns red
 * when items are short, the partner cell turns green when status is 1, and the approve button is
 * disabled for approved rows. Tapping the row calls the activity's nextActivity. Tapping the
 * button asks for confirmation through the shared dialog builder, then posts an approval through
 * Retrofit. A successful response sets the item's status to 1 in the shared list, and later binds
 * read that status to keep the button disabled.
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

import com.example.multibarcode.JovairoSzamlakActivity;
import com.example.multibarcode.R;
import com.example.multibarcode.ServiceGenerator;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IJovairoSzamlakService;
import com.example.multibarcode.model.JovairoSzamlakAdat;
import com.example.multibarcode.model.JovairoSzamlakJovahagyasAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JovairoSzamlakAdatAdapter extends RecyclerView.Adapter<JovairoSzamlakAdatAdapter.ListItemHolder> {

    private JovairoSzamlakActivity activity;
    private List<JovairoSzamlakAdat> jovairoSzamlakAdatList;

    /**
     * One builder serves every row. Each button tap sets the message and both buttons again before
     * create, so the dialog always shows the document from the latest tap.
     */
    AlertDialog.Builder builder;

    public JovairoSzamlakAdatAdapter(JovairoSzamlakActivity activity, List<JovairoSzamlakAdat> jovairoSzamlakAdatList) {
        this.activity = activity;
        this.jovairoSzamlakAdatList = jovairoSzamlakAdatList;
        // The builder is tied to the activity, which gives the dialog its window context.
        this.builder = new AlertDialog.Builder(this.activity);
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_jovairo_szamla, parent, false);
        return new ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        JovairoSzamlakAdat jovairoSzamlakAdat = this.jovairoSzamlakAdatList.get(position);

        holder.textViewBizonylat.setText(jovairoSzamlakAdat.getBizonylatszam());
        // Creation info reads as "date time / creator", joined from three separate getters.
        holder.textViewBizonylatLetrejotte.setText(jovairoSzamlakAdat.getc_date() + " " + jovairoSzamlakAdat.getc_time() + " / " + jovairoSzamlakAdat.getletrehozo());
        // Shows the item count against the finished count, e.g. 12 and 9 give "12/9".
        holder.textViewMennyiseg.setText(jovairoSzamlakAdat.getTetel() + "/" + jovairoSzamlakAdat.getTetelOk());

        // Both branches set text and background because row views are reused. Without the white
        // reset, a row with no shortage could keep the red from an earlier row. A count of 3 shows
        // "3!" on red.
        if (jovairoSzamlakAdat.getKeszlethianyosTetelekSzama() == 0){
            holder.textViewKeszlet.setText("");
            holder.textViewKeszlet.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.textViewKeszlet.setText(jovairoSzamlakAdat.getKeszlethianyosTetelekSzama() + "!");
            holder.textViewKeszlet.setBackgroundColor(Color.parseColor("#e0a0a0"));
        }

        holder.textViewPartnerNev.setText(jovairoSzamlakAdat.getPartnerNev());
        // The else branch resets reused views to white, so only status 1 rows stay green.
        if (jovairoSzamlakAdat.getstatusz() == 1)
            holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#a0e0a0"));
        else
            holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#ffffff"));

        // A null or empty delivery mode hides the cell with GONE so it takes no space. VISIBLE is
        // set again otherwise, since a reused view may have been hidden.
        if (jovairoSzamlakAdat.getSzallitasMod() != null && !jovairoSzamlakAdat.getSzallitasMod().isEmpty()) {
            holder.textViewSzallitasMod.setVisibility(View.VISIBLE);
            holder.textViewSzallitasMod.setText(jovairoSzamlakAdat.getSzallitasMod());
        } else
            holder.textViewSzallitasMod.setVisibility(View.GONE);

        holder.textViewSzallitasiCim.setText(jovairoSzamlakAdat.getSzallitasiCim());

        // Same show-or-hide rule as the delivery mode, applied to the short note.
        if (jovairoSzamlakAdat.getMegjegyzesRovid() != null && !jovairoSzamlakAdat.getMegjegyzesRovid().isEmpty()) {
            holder.textViewMegjegyzesRovid.setVisibility(View.VISIBLE);
            holder.textViewMegjegyzesRovid.setText(jovairoSzamlakAdat.getMegjegyzesRovid());
        } else
            holder.textViewMegjegyzesRovid.setVisibility(View.GONE);

        // An approved document's button is disabled, whichever row view shows it.
        holder.buttonJovahagyas.setEnabled(jovairoSzamlakAdat.getstatusz() != 1);

        // Shows the movement document, then the source and target warehouse codes, e.g. "M1 (01 ->
        // 02)".
        holder.textViewRaktarBizonylat.setText(jovairoSzamlakAdat.getraktarMozgasBizonylat() + " (" + jovairoSzamlakAdat.getforrasRaktarKod()+ " -> " + jovairoSzamlakAdat.getcelRaktarKod() + ")");
        holder.textViewBizonylatFajtaNev.setText(jovairoSzamlakAdat.getbizonylatFajtaNev());
        holder.textViewMozgasnem.setText(jovairoSzamlakAdat.getmozgasnem());

    }

    @Override
    public int getItemCount() {
        return this.jovairoSzamlakAdatList.size();
    }

    /**
     * Holds one row's views and handles two kinds of tap: the row itself goes to onClick, and the
     * approve button has its own listener set in initializeComponent.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView textViewBizonylat;
        private TextView textViewBizonylatLetrejotte;
        private TextView textViewMennyiseg;
        private TextView textViewKeszlet;
        private TextView textViewPartnerNev;
        private TextView textViewSzallitasMod;
        private TextView textViewSzallitasiCim;
        private TextView textViewMegjegyzesRovid;
        private TextView textViewRaktarBizonylat;
        private TextView textViewBizonylatFajtaNev;
        private TextView textViewMozgasnem;
        private Button buttonJovahagyas;

        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
            initializeComponent(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        private void initializeComponent(View itemView) {
            this.textViewBizonylat = itemView.findViewById(R.id.textViewBizonylat);
            this.textViewBizonylatLetrejotte = itemView.findViewById(R.id.textViewBizonylatLetrejotte);
            this.textViewMennyiseg = itemView.findViewById(R.id.textViewMennyiseg);
            this.textViewKeszlet = itemView.findViewById(R.id.textViewKeszlet);
            this.textViewPartnerNev = itemView.findViewById(R.id.textViewPartnerNev);
            this.textViewSzallitasMod = itemView.findViewById(R.id.textViewSzallitasMod);
            this.textViewSzallitasiCim = itemView.findViewById(R.id.textViewSzallitasiCim);
            this.textViewMegjegyzesRovid = itemView.findViewById(R.id.textViewMegjegyzesRovid);
            this.textViewRaktarBizonylat = itemView.findViewById(R.id.textViewRaktarBizonylat);
            this.textViewBizonylatFajtaNev = itemView.findViewById(R.id.textViewBizonylatFajtaNev);
            this.textViewMozgasnem = itemView.findViewById(R.id.textViewMozgasnem);
            this.buttonJovahagyas = itemView.findViewById(R.id.buttonJovahagyas);
            // The listener is attached once per holder and reads the position at tap time, so it
            // acts on whichever row the holder currently shows.
            this.buttonJovahagyas.setOnClickListener(view -> {
                JovairoSzamlakAdat jovairoSzamlakAdat = jovairoSzamlakAdatList.get(getAdapterPosition());

                // setCancelable(false) means back or an outside tap cannot close the dialog; only
                // Igen or Nem can.
                builder.setMessage("Érvényesíti a "  + jovairoSzamlakAdat.getBizonylatszam() + " sz. bizonylatot?")
                        .setCancelable(false)
                        .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The approval payload carries the document code, the literal "1"
                                // and the current user read from AppSettings.
                                JovairoSzamlakJovahagyasAdat jovairoSzamlakJovahagyasAdat = new JovairoSzamlakJovahagyasAdat(
                                                jovairoSzamlakAdat.getBizonylatKod(), "1", AppSettings.getFelhasznalo(activity));
                                // A new service and call are built for each confirmed approval,
                                // using the activity as the context ServiceGenerator needs.
                                IJovairoSzamlakService jovairoSzamlakService = ServiceGenerator.createService(IJovairoSzamlakService.class, activity);
                                Call<ResponseBody> call = jovairoSzamlakService.jovairoSzamlaJovahagyas(jovairoSzamlakJovahagyasAdat);

                                // enqueue sends the request asynchronously. On Android, Retrofit
                                // delivers these callbacks on the main thread, so the button can
                                // be changed directly inside them.
                                call.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        if(response.isSuccessful()) {
                                            // Only a successful HTTP status marks the document
                                            // approved and disables the button. Any other outcome
                                            // leaves it enabled, so the approval can be sent again.
                                            jovairoSzamlakAdat.setstatusz(1);
                                            buttonJovahagyas.setEnabled(false);
                                        } else {
                                            // A non-success HTTP status is only logged; the user
                                            // sees no message, unlike in onFailure.
                                            Log.e("Flexo", "error1: getBizonylatKod" + jovairoSzamlakAdat.getBizonylatKod());
                                            Log.e("Flexo", response.message());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        // Reached when no HTTP response arrives, e.g. a network
                                        // error. The user is told, and the button stays enabled.
                                        Log.e("Flexo", "error2: getBizonylatKod" + jovairoSzamlakAdat.getBizonylatKod());
                                        Toast.makeText(activity, "Hiba történt!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        })
                        .setNegativeButton("Nem", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closing with Nem sends nothing and leaves the row unchanged.
                                dialog.cancel();
                            }
                        });
                // The title is set on the built dialog rather than on the shared builder.
                AlertDialog alert = builder.create();
                alert.setTitle("Bizonylat érvényesítés");
                alert.show();
            });
        }

        @Override
        public void onClick(View v) {
            // A row tap passes the item at the holder's current position to the activity. Taps on
            // the approve button go to its own listener and do not reach this method.
            activity.nextActivity(jovairoSzamlakAdatList.get(getAdapterPosition()));
        }
    }
}
