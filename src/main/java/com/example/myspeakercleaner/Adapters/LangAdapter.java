/*
 * Shows each language as a card with its flag, name and radio button, and highlights one selected
 * row. The selection starts from the flag id saved under "SAVED_LANG". Each tap saves the new flag
 * id, rebinds the old and new rows, and reports the model to the registered listener. The hosting
 * activity reads the current choice through getSelectedLanguage and getSelectedPosition.
 */
package com.example.myspeakercleaner.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs;
import com.example.myspeakercleaner.Model.LangModel;
import com.example.myspeakercleaner.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.ArrayList;

public class LangAdapter extends RecyclerView.Adapter<LangAdapter.ViewHolder> {

    ArrayList<LangModel> list;
    Context context;
    /**
     * -1 equals RecyclerView.NO_POSITION. It survives the constructor only when the list is empty,
     * and then getSelectedLanguage returns null.
     */
    int selectedPosition = -1;
    private OnLanguageSelectedListener listener;
    DataASSavingPrefs dataASSavingPrefs;


    public LangAdapter(ArrayList<LangModel> list, Context context) {
        this.list = list;
        this.context = context;
        dataASSavingPrefs = new DataASSavingPrefs();
        int savedLangImg = dataASSavingPrefs.getIntPrefValueAS(context, "SAVED_LANG", 0);


        // Find the index of the saved language image

        for (int i = 0; i < list.size(); i++) {
            // A non-matching row sets 0 before the loop moves on, so an unmatched or default 0 id
            // selects the first row. A match on the fourth row overwrites that with 3 and stops
            // the loop.
            if (list.get(i).getImgPath() == savedLangImg) {
                selectedPosition = i;
                break;
            }
            selectedPosition = 0;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.language_sample, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LangModel model = list.get(position);


        // Loads into a custom target that sets the bitmap directly on this holder's image view.
        // The holder's earlier load is cleared first, so a recycled row shows only its own flag.
        Glide.with(context).clear(holder.imgTarget);
        holder.imgTarget = Glide.with(context)
                .asBitmap()
                .load(model.getImgPath())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holder.countryImg.setImageBitmap(resource);

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        holder.countryImg.setImageDrawable(placeholder);
                    }
                });


        holder.countryName.setText(model.getImgName());
        // Each bind sets all the styling in both branches, so a recycled card never keeps the
        // highlight of the row it showed before.
        if (position == selectedPosition) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.maincolor));
            holder.countryName.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.checkboxlang.setButtonTintList(context.getResources().getColorStateList(R.color.white));
            holder.checkboxlang.setChecked(true);
            holder.bottomview.setVisibility(View.INVISIBLE);


        } else {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.countryName.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.checkboxlang.setButtonTintList(context.getResources().getColorStateList(R.color.mainscreenbacgkournd));
            holder.checkboxlang.setChecked(false);
            holder.bottomview.setVisibility(View.VISIBLE);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // Read before it is overwritten, so the old card can be redrawn unselected.
                final int previousPosition = selectedPosition;
                // Uses the holder's current position rather than the bound position, which can be
                // stale after rows move.
                selectedPosition = holder.getAdapterPosition();

                // The choice is saved on every tap, before apply is pressed in the activity.
                dataASSavingPrefs.setIntPrefValueAS(context, "SAVED_LANG", model.getImgPath());


                // -1 is skipped because there is then no earlier highlighted row to redraw.
                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition); // Update the previously selected item
                }
                notifyItemChanged(selectedPosition); // Update the newly selected item

                if (listener != null) {
                    listener.onLanguageSelected(model);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LangModel selectedLanguage);
    }

    /**
     * NO_POSITION is -1, the same as the field's initial value.
     */
    public LangModel getSelectedLanguage() {
        if (selectedPosition != RecyclerView.NO_POSITION) {
            return list.get(selectedPosition);
        }
        return null;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        // Holds one listener only; a later call replaces it, and null stops the callbacks.
        this.listener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView countryImg;
        TextView countryName;
        MaterialCardView cardView;
        MaterialRadioButton checkboxlang;
        View bottomview;
        /**
         * Keeps the Glide target from the last bind so the next bind can clear it.
         */
        CustomTarget<Bitmap> imgTarget;

        public ViewHolder( View itemView) {
            super(itemView);
            countryImg = itemView.findViewById(R.id.countryimg);
            countryName = itemView.findViewById(R.id.countryName);
            cardView = itemView.findViewById(R.id.langcard);
            checkboxlang = itemView.findViewById(R.id.checkboxlang);
            bottomview = itemView.findViewById(R.id.bottomview);
        }
    }
}
