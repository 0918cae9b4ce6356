/*
 * Shows an intro page with no forward arrow. Its back arrow returns the hosting IntroActivity to
 * the previous page, and its button leaves the intro. Before leaving, the button stores false
 * under the key "isfirsttime" through DataASSavingPrefs, starts MainActivity and finishes the
 * host. onAttach must run first, because it creates the back-arrow Runnable.
 */
package com.example.myspeakercleaner.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.example.myspeakercleaner.Activities.IntroActivity;
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs;
import com.example.myspeakercleaner.MainActivity;
import com.example.myspeakercleaner.R;

public class IntroFragment3 extends Fragment {

    /**
     * Created afresh in each onCreateView call and used only by the button's click handler.
     */
    private DataASSavingPrefs dataASSavingPrefs;


    private Runnable onPrevButtonClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The back Runnable is the only navigation this page hands to the host; the button ends
        // the host itself instead.
        if (context instanceof IntroActivity) {
            onPrevButtonClickListener = new Runnable() {
                @Override
                public void run() {
                    ((IntroActivity) context).showPrevFragment();
                }
            };
        } else {
            throw new RuntimeException(context.toString() + " must be an instance of IntroActivity");
        }
    }

    public IntroFragment3() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_intro3, container, false);
        Button nextButton = view.findViewById(R.id.nextButton2);
        ImageView prevButton = view.findViewById(R.id.pechejao);

        dataASSavingPrefs = new DataASSavingPrefs();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the new activity starts, so it is already stored even
                // if the later steps throw. requireActivity throws IllegalStateException if the
                // fragment is no longer attached when the click arrives.
                dataASSavingPrefs.setBooleanPrefValueAS(requireActivity(), "isfirsttime", false);
                Intent intent = new Intent(requireContext(), MainActivity.class);
                // The hosting IntroActivity is finished, so Back does not return to the intro.
                startActivity(intent);
                requireActivity().finish();
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPrevButtonClickListener != null) {
                    onPrevButtonClickListener.run();
                }
            }
        });

        return view;
    }
}
