/*
 * Lets the user pick an app language from a fixed list of ten flags, shows the pick in a header
 * and applies it. The list goes to LangAdapter, which marks the saved row and reports taps back so
 * the header image and name follow the selection. The choice is stored under "SAVED_LANG" as the
 * flag's drawable id rather than the language code, because three English rows share "en". Apply
 * calls changeLocale, which switches the locale and stores the code and row index. It then opens
 * IntroActivity when the intent's fromSplash extra is true, or MainActivity otherwise, and
 * finishes this screen.
 */
package com.example.myspeakercleaner.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.myspeakercleaner.Adapters.LangAdapter;
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs;
import com.example.myspeakercleaner.MainActivity;
import com.example.myspeakercleaner.Model.LangModel;
import com.example.myspeakercleaner.R;
import com.example.myspeakercleaner.databinding.ActivityLanguagesBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class LanguagesActivity extends ParentASActivity {

    ArrayList<LangModel> list;
    LangAdapter adapter;
    ActivityLanguagesBinding binding;

    TextView applytxt;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        boolean isDarkIcons = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat insetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
            insetsControllerCompat.setAppearanceLightStatusBars(isDarkIcons);
        } else {
            window.getDecorView().setSystemUiVisibility(0);
        }

        final RecyclerView recyclerView = findViewById(R.id.countryrecyclerview);
        applytxt = findViewById(R.id.applytxt);
        list = new ArrayList<>();

        findViewById(R.id.ivNavMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                onBackPressed();

            }
        });

        // Row order is the index later saved under "index" and the position the adapter selects;
        // only the flag ids tell the three "en" rows apart.
        list.add(new LangModel(R.drawable.us_flag, "English (US)", "en"));
        list.add(new LangModel(R.drawable.aus_flag, "English (AUS)", "en"));
        list.add(new LangModel(R.drawable.bra_flag, "Portuguese", "pt"));
        list.add(new LangModel(R.drawable.can_flag, "English (Canada)", "en"));
        list.add(new LangModel(R.drawable.fra_flag, "French", "fr"));
        list.add(new LangModel(R.drawable.ger_flag, "German", "de"));
        list.add(new LangModel(R.drawable.ind_flag, "Hindi", "hi"));
        list.add(new LangModel(R.drawable.ite_flag, "Italian", "it"));
        list.add(new LangModel(R.drawable.kor_flag, "Korean", "ko"));
        list.add(new LangModel(R.drawable.ksa_flag, "Arabic", "ar"));

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which sends the user to MainActivity after
        // applying.
        boolean fromSplash = intent.getBooleanExtra("fromSplash", false);




        fblogevents("LanguagesActivity");

        dataASSavingPrefs = new DataASSavingPrefs();
        int savedLangImg = dataASSavingPrefs.getIntPrefValueAS(contextAS, "SAVED_LANG", 0);


        // Find the index of the saved language image
        int selectedPosition = -1;
        // Mirrors the adapter constructor's search. Any non-matching row sets 0 and a later match
        // overwrites it, so an unmatched id, including the default 0, selects the first row. A
        // saved French flag id ends at 4.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImgPath() == savedLangImg) {
                selectedPosition = i;
                break;
            }
            selectedPosition = 0;
        }

        // Updates the header and the saved flag without changing the locale. adapter is assigned
        // further down in onCreate, but this handler runs only on a click, after that.
        binding.applytextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                LangModel selectedLang = adapter.getSelectedLanguage();

                Glide.with(contextAS)
                        .load(selectedLang.getImgPath())
                        .into(binding.countryimg);
                binding.countryName.setText(selectedLang.getImgName());

                dataASSavingPrefs.setIntPrefValueAS(LanguagesActivity.this, "SAVED_LANG", selectedLang.getImgPath());

            }
        });
        // Show the saved language in the header

        Glide.with(contextAS)
                .load(list.get(selectedPosition).getImgPath())
                .into(binding.countryimg);

        binding.countryName.setText(list.get(selectedPosition).getImgName());
        // Built after the header is filled; the adapter reads "SAVED_LANG" itself to choose its
        // highlighted row.
        adapter = new LangAdapter(list, this);
        recyclerView.setAdapter(adapter);

        // Keeps the header in step with each tapped row before apply is pressed.
        adapter.setOnLanguageSelectedListener(new LangAdapter.OnLanguageSelectedListener() {
            @Override
            public void onLanguageSelected( LangModel model) {
                binding.countryName.setText(model.getImgName());
                Glide.with(contextAS)
                        .load(model.getImgPath())
                        .into(binding.countryimg);
            }
        });

        AdView adView = findViewById(R.id.avQCExitDialog);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        applytxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View view) {
                // Both values come from the adapter's current selection, so the flag saved below
                // matches the row whose code is applied.
                LangModel selectedLang = adapter.getSelectedLanguage();
                int selectedPos = adapter.getSelectedPosition();
                if (selectedLang != null) {
                    String langCode = selectedLang.getLangCode();
                    if (langCode != null && !langCode.isEmpty()) {
                        changeLocale(LanguagesActivity.this, langCode, selectedPos, true, fromSplash);
                        // Runs after changeLocale has started the next activity and called finish;
                        // finish only marks the activity to close, so this write still happens.
                        dataASSavingPrefs.setIntPrefValueAS(LanguagesActivity.this, "SAVED_LANG", list.get(selectedPos).getImgPath());
                    } else {
                        Log.e("applyBtn", "Language code is null or empty");
                        Toast.makeText(LanguagesActivity.this, "Please selecet a language", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LanguagesActivity.this, "Please selecet a language", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    public void changeLocale(Activity activity, String langCode, int index, boolean shouldRestart, boolean fromSplash) {
        // A null or empty code only shows a toast and leaves the locale and prefs unchanged.
        if (langCode == null || langCode.isEmpty()) {
            Toast.makeText(activity, "Please Select a language", Toast.LENGTH_SHORT).show();
        } else {
            Resources resources = activity.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            // Updates the activity's resources in place with the new locale, keeping its display
            // metrics.
            configuration.setLocale(new Locale(langCode));
            resources.updateConfiguration(configuration, displayMetrics);

            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // Layout direction is forced left-to-right for every language, Arabic included.
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            // Also sets the JVM default locale, then applies a fresh Configuration that holds only
            // that locale to this activity's resources.
            Locale locale = new Locale(langCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
            // Stores the code and the adapter position passed in from the apply handler.
            dataASSavingPrefs.setStringPrefValueAS(this,"lang",langCode);
            dataASSavingPrefs.setIntPrefValueAS(this,"index",index);
            gotoActivityH( fromSplash);
        }


    }

    public void gotoActivityH( boolean fromSplash){
        // Both branches finish this activity, so pressing back on the next screen does not return
        // to the picker.
        if (fromSplash){
            startActivity(new Intent(this, IntroActivity.class));
            finish();
        }
        else{
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }


}
