/*
 * Shows a list of KiadasKomissioTetel items in a RecyclerView and colours each row from the item's
 * quantities and its tetelOk flag. The adapter keeps a reference to the list the activity passed
 * in and reads it by position; it does not copy it. A tap on a row with tetelOk other than 1 hands
 * the item to Kiadas02Activity.nextActivity. A tap on a row with tetelOk == 1 asks for
 * confirmation and calls the IKiadasService deletion endpoint through Retrofit, then resets the
 * row and the item in place when the server accepts.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.Kiadas02Activity;
import com.example.multibarcode.R;
import com.example.multibarcode.ServiceGenerator;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IKiadasService;
import com.example.multibarcode.model.KiadasKomissioTetel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KiadasKomissioTetelAdapter extends RecyclerView.Adapter<KiadasKomissioTetelAdapter.ListItemHolder> {
    private Kiadas02Activity activity;
    private List<KiadasKomissioTetel> kiadasKomissioTetelList;
    /**
     * One dialog builder is shared by every row. Each tap on a finished row sets its message and
     * both buttons again before create(), so the dialog always acts on the item tapped last.
     */
    AlertDialog.Builder builder;

    public KiadasKomissioTetelAdapter(Kiadas02Activity activity, List<KiadasKomissioTetel> kiadasKomissioTetelList){
        this.activity             = activity;
        this.kiadasKomissioTetelList  = kiadasKomissioTetelList;
        builder = new AlertDialog.Builder(this.activity);
    }

    @Override
    public KiadasKomissioTetelAdapter.ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view                = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kiadas_tetel, parent, false);
        return new ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KiadasKomissioTetelAdapter.ListItemHolder holder, int position) {
        // Holders are recycled, so every background is first reset to white; without this a row
        // could keep the grey or red shade of the item it showed before.
        KiadasKomissioTetel kiadasKomissioTetel = kiadasKomissioTetelList.get(position);

        holder.textViewPolc.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewMennyiseg.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewCikkszam.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.textViewMegnevezes.setBackgroundColor(Color.parseColor("#ffffff"));

        holder.textViewPolc.setText(kiadasKomissioTetel.getPolcCime());
        holder.textViewMennyiseg.setText(kiadasKomissioTetel.getTalalt());
        holder.textViewPolcKeszlet.setText("("+kiadasKomissioTetel.getPolcKeszlet()+" "+kiadasKomissioTetel.getMee()+")");

        // Red marks a shortfall: the open quantity (getMennyisegDouble minus getMennyisegOkDouble)
        // must strictly exceed getPolcKeszletDouble, and getPolcCime must equal getAlapPolc. For
        // example, 10 - 4 = 6 against a stock of 5 turns red, while against 6 it stays white. The
        // single & evaluates both sides.
        if (kiadasKomissioTetel.getMennyisegDouble()-kiadasKomissioTetel.getMennyisegOkDouble()>kiadasKomissioTetel.getPolcKeszletDouble()
                &kiadasKomissioTetel.getPolcCime().equals(kiadasKomissioTetel.getAlapPolc())){
            holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#e0a0a0"));
        }
        else{
            holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.textViewCikkszam.setText(kiadasKomissioTetel.getCikkszam());
        holder.textViewMegnevezes.setText(kiadasKomissioTetel.getMegnevezes());
        // A finished item (tetelOk == 1) is greyed across all five cells, which also overrides the
        // red stock shade set just above.
        if (kiadasKomissioTetel.getTetelOk()==1){
            holder.textViewPolc.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewMennyiseg.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewCikkszam.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.textViewMegnevezes.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
    }

    @Override
    public int getItemCount() {
        return kiadasKomissioTetelList.size();
    }



    /**
     * Caches the five text views once per holder and listens for taps on the whole row.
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
            // getAdapterPosition is read at tap time, so the item is the one currently bound to
            // this holder, not the one it was first created for.
            KiadasKomissioTetel kiadasKomissioTetel = kiadasKomissioTetelList.get(getAdapterPosition());
            if (kiadasKomissioTetel.getTetelOk()==1){
                // Captured so the asynchronous callback can recolour this row's views after the
                // server answers.
                final ListItemHolder holder = this;
                builder.setMessage("Törölni kívánja az ehhez a tételhez rögzített polcozás adatokat?")
                        .setCancelable(false)
                        .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                IKiadasService iKiadasService = ServiceGenerator.createService(IKiadasService.class, activity);
                                // Sends the item's getRmTetelKod with the user name from
                                // AppSettings. enqueue runs the request off the main thread and
                                // Retrofit delivers the result to the callbacks below on the main
                                // thread.
                                Call<ResponseBody> call = iKiadasService.kiadasKomissioPolcTorlese(kiadasKomissioTetel.getRmTetelKod(), AppSettings.getFelhasznalo(activity));
                                call.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // On success the model is reset as well as the views
                                        // (setMennyisegOk("0"), setTetelOk(0)), so a later rebind
                                        // shows the row as unfinished and a new tap opens the next
                                        // activity instead of this dialog.
                                        if (response.isSuccessful()) {
                                            holder.textViewPolc.setBackgroundColor(Color.parseColor("#ffffff"));
                                            holder.textViewMennyiseg.setBackgroundColor(Color.parseColor("#ffffff"));
                                            holder.textViewPolcKeszlet.setBackgroundColor(Color.parseColor("#ffffff"));
                                            holder.textViewCikkszam.setBackgroundColor(Color.parseColor("#ffffff"));
                                            holder.textViewMegnevezes.setBackgroundColor(Color.parseColor("#ffffff"));
                                            kiadasKomissioTetel.setMennyisegOk("0");
                                            kiadasKomissioTetel.setTetelOk(0);
                                            holder.textViewMennyiseg.setText(kiadasKomissioTetel.getTalalt());
                                        } else {
                                            Log.e("Flexo", "error1: getRmTetelKod" + kiadasKomissioTetel.getRmTetelKod());
                                            Log.e("Flexo", response.message());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        // A transport or conversion failure is only logged;
                                        // nothing on screen changes.
                                        Log.e("Flexo", "error2: getBizonylatKod" + kiadasKomissioTetel.getRmTetelKod());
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
                // create() builds a new dialog from the builder's current settings on every tap;
                // the title is set on the dialog, not on the builder.
                AlertDialog alert = builder.create();
                alert.setTitle("Tétel polcadatok törlése...");
                alert.show();
            }
            else {
                // Items with tetelOk other than 1 go straight to the next screen with the tapped
                // item.
                activity.nextActivity(kiadasKomissioTetelList.get(getAdapterPosition()));
            }
        }
    }

}
