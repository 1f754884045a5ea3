/*
 * Binds a list of KiadasKomissioEllAdat records to list_item_kiadas_ell_komissio rows in a
 * RecyclerView owned by a KiadasEll01Activity. Each bind fills the row's text views from one
 * record, sets backgrounds from getbizonylatFajta() and getstatusz(), and hides optional fields
 * when they are empty. Tapping a row whose getteteleiRendben() is "1" opens a yes/no dialog from
 * the shared builder. On yes, it posts a KiadasEllJovahagyasAdat through Retrofit and marks the
 * row's status view if the server answers successfully. Any other row is handed to
 * activity.nextActivity. The adapter keeps the given list by reference and reads it directly, so
 * changes to that list need the usual RecyclerView notify calls.
 */
package com.example.multibarcode.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.KiadasEll01Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.ServiceGenerator;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IKiadasEllService;
import com.example.multibarcode.model.KiadasEllJovahagyasAdat;
import com.example.multibarcode.model.KiadasKomissioEllAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KiadasKomissioEllAdatAdapter extends RecyclerView.Adapter<KiadasKomissioEllAdatAdapter.ListItemHolder> {
    /**
     * One builder per adapter, reconfigured on every qualifying click; each setMessage and
     * setPositiveButton call replaces the previous values before create(), so each dialog carries
     * only the tapped record.
     */
    AlertDialog.Builder builder;
    private KiadasEll01Activity activity;
    private List<KiadasKomissioEllAdat> kiadasKomissioEllAdatList;

    /**
     * The activity is both the dialog context and the target of nextActivity; the list is stored
     * as given and indexed by adapter position.
     */
    public KiadasKomissioEllAdatAdapter(KiadasEll01Activity activity, List<KiadasKomissioEllAdat> kiadasKomissioEllAdatList) {
        this.activity = activity;
        this.kiadasKomissioEllAdatList = kiadasKomissioEllAdatList;
        builder = new AlertDialog.Builder(this.activity);
    }

    /**
     * Holds one row's views and is itself the row's click listener, so a click finds its record
     * through getAdapterPosition() when the click happens, not at bind time.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewBizonylat;
        private TextView textViewBizonylatFajtaNev;
        private TextView textViewBizonylatLetrejotte;
        private TextView textViewPartnerNev;
        private TextView textViewSzallitasMod;
        private TextView textViewSzallitasiCim;
        private TextView textViewMegjegyzesRovid;
        private TextView textViewStatusz;
        private TextView textViewMozgasnem;


        public ListItemHolder(View view) {
            super(view);

            initializeComponent(view);

            view.setClickable(true);
            view.setOnClickListener(this);
        }

        /**
         * Each ID must exist in list_item_kiadas_ell_komissio; findViewById returns null for a
         * missing one, and the later setText in onBindViewHolder would then throw.
         */
        private void initializeComponent(View view) {
            textViewBizonylat = view.findViewById(R.id.textViewBizonylat);
            textViewBizonylatLetrejotte = view.findViewById(R.id.textViewBizonylatLetrejotte);
            textViewPartnerNev = view.findViewById(R.id.textViewPartnerNev);
            textViewSzallitasMod = view.findViewById(R.id.textViewSzallitasMod);
            textViewSzallitasiCim = view.findViewById(R.id.textViewSzallitasiCim);
            textViewMegjegyzesRovid = view.findViewById(R.id.textViewMegjegyzesRovid);
            textViewStatusz = view.findViewById(R.id.textViewStatusz);
            textViewMozgasnem = view.findViewById(R.id.textViewMozgasnem);
            textViewBizonylatFajtaNev = view.findViewById(R.id.textViewBizonylatFajtaNev);
        }

        @Override
        public void onClick(View view) {

            // The position is read at click time, so the record matches the row even after items
            // have shifted.
            KiadasKomissioEllAdat kiadasKomissioEllAdat = kiadasKomissioEllAdatList.get(getAdapterPosition());

            // Compared as a string, so getteteleiRendben() must not return null here; this is the
            // same condition that makes onBindViewHolder show the status view.
            if (kiadasKomissioEllAdat.getteteleiRendben().equals("1")) {

                // The holder is captured in a final local so the asynchronous Retrofit callback
                // can still update this row's status view later.
                final ListItemHolder holder = this;

                builder.setMessage("Érvényesíti a " + kiadasKomissioEllAdat.getRaktarMozgasBizonylat() + " sz. bizonylatot?")
                        .setCancelable(false)
                        .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The approval payload carries the record's getBizonylatKod(), the
                                // fixed flag "1" and the current user, read from AppSettings
                                // through the activity.
                                KiadasEllJovahagyasAdat kiadasEllJovahagyasAdat = new KiadasEllJovahagyasAdat(kiadasKomissioEllAdat.getBizonylatKod(), "1", AppSettings.getFelhasznalo(activity));
                                IKiadasEllService service = ServiceGenerator.createService(IKiadasEllService.class, activity);
                                Call<ResponseBody> call = service.kiadasKomissioJovahagyas(kiadasEllJovahagyasAdat);
                                // enqueue runs the request in the background, and on Android
                                // Retrofit delivers onResponse and onFailure on the main thread,
                                // so the views can be changed directly there.
                                call.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // Only a 2xx response marks the row. Only the holder's
                                        // view changes, not the record in the list, so a later
                                        // rebind redraws the status from the record's own fields.
                                        if (response.isSuccessful()) {
                                            holder.textViewStatusz.setBackgroundColor(Color.parseColor("#20e020"));
                                            holder.textViewStatusz.setText("ÉRVÉNYESÍTVE");

                                        }
                                        else {
                                            // On a non-2xx response, only the document code and
                                            // the HTTP message are logged; the row stays as it was
                                            // and the user sees no message.
                                            Log.e("Flexo", "error1: getBizonylatKod" + kiadasKomissioEllAdat.getBizonylatKod());
                                            Log.e("Flexo", response.message());
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        // Network or conversion failures are likewise only logged.
                                        Log.e("Flexo", "error2: getBizonylatKod" + kiadasKomissioEllAdat.getBizonylatKod());
                                    }
                                });

                            }
                        })
                        .setNegativeButton("Nem", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Dismisses the dialog without sending anything.
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Bizonylat érvényesítés");
                alert.show();
            } else {
                // Rows not flagged "1" open the next screen with the tapped record.
                activity.nextActivity(kiadasKomissioEllAdatList.get(getAdapterPosition()));
            }
        }
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kiadas_ell_komissio, parent, false);
        return new KiadasKomissioEllAdatAdapter.ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        KiadasKomissioEllAdat kiadasKomissioEllAdat = kiadasKomissioEllAdatList.get(position);

        // Shows the document number followed by the eljaro value in parentheses, e.g. "R-1 (2)".
        holder.textViewBizonylat.setText(kiadasKomissioEllAdat.getRaktarMozgasBizonylat() + " (" + kiadasKomissioEllAdat.geteljaro() + ")");

        int bizonylatFajta = kiadasKomissioEllAdat.getbizonylatFajta();
        // Every branch, the default included, sets a background, so a recycled holder never keeps
        // the previous row's colour.
        switch (bizonylatFajta) {
            case 102:
                holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#a0e0a0"));
                break;
            case 106:
                holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#a0e0e0"));
                break;
            case 107:
                holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#a0a0e0"));
                break;
            default:
                holder.textViewBizonylat.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Joins date, time and creator as "date time / creator".
        holder.textViewBizonylatLetrejotte.setText(kiadasKomissioEllAdat.getc_date() + " " + kiadasKomissioEllAdat.getc_time() + " / " + kiadasKomissioEllAdat.getletrehozo());
        holder.textViewBizonylatFajtaNev.setText(kiadasKomissioEllAdat.getBizonylatFajtaNev());
        holder.textViewPartnerNev.setText(kiadasKomissioEllAdat.getPartnerNev());
        // The else branch resets to white, because a recycled holder may still carry the coloured
        // background.
        if (kiadasKomissioEllAdat.getstatusz() == 1) {
            holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#80e080"));
        } else {
            holder.textViewPartnerNev.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // A null or empty value hides the view with GONE so it takes no space; VISIBLE is set
        // explicitly because a recycled holder may have been hidden.
        if (kiadasKomissioEllAdat.getSzallitasMod() != null && !kiadasKomissioEllAdat.getSzallitasMod().isEmpty()) {
            holder.textViewSzallitasMod.setText(kiadasKomissioEllAdat.getSzallitasMod());
            holder.textViewSzallitasMod.setVisibility(View.VISIBLE);
        } else {
            holder.textViewSzallitasMod.setVisibility(View.GONE);
        }
        holder.textViewSzallitasiCim.setText(kiadasKomissioEllAdat.getSzallitasiCim());
        if (kiadasKomissioEllAdat.getMegjegyzesRovid() != null && !kiadasKomissioEllAdat.getMegjegyzesRovid().isEmpty()) {
            holder.textViewMegjegyzesRovid.setText(kiadasKomissioEllAdat.getMegjegyzesRovid());
            holder.textViewMegjegyzesRovid.setVisibility(View.VISIBLE);
        } else {
            holder.textViewMegjegyzesRovid.setVisibility(View.GONE);
        }
        // For "1" rows this also resets the colour and text that a successful approval wrote into
        // a recycled holder. The text comes from getTetel() and gettetelRendben(), e.g. 5 and 3
        // give "5/3 tételek rendben".
        if (kiadasKomissioEllAdat.getteteleiRendben().equals("1")) {
            holder.textViewStatusz.setBackgroundColor(Color.parseColor("#e08080"));
            holder.textViewStatusz.setText(kiadasKomissioEllAdat.getTetel() + "/" + kiadasKomissioEllAdat.gettetelRendben() + " tételek rendben");
            holder.textViewStatusz.setVisibility(View.VISIBLE);
        } else {
            holder.textViewStatusz.setVisibility(View.GONE);
        }
        holder.textViewMozgasnem.setText(kiadasKomissioEllAdat.getmozgasnem());
    }

    @Override
    public int getItemCount() {
        return kiadasKomissioEllAdatList.size();
    }
}
