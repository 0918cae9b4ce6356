/*
 * Shows an intro page whose only navigation is an arrow image that advances the hosting
 * IntroActivity. onAttach builds a Runnable that calls showNextFragment on the host, and
 * onCreateView wires the arrow's click to that Runnable. Attaching must therefore happen before
 * any click can move the pager.
 */
package com.example.myspeakercleaner.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.myspeakercleaner.Activities.IntroActivity;
import com.example.myspeakercleaner.R;

public class IntroFragment1 extends Fragment {
    /**
     * Set once in onAttach and never cleared in this class; it captures the attaching context,
     * which is an IntroActivity by the time it is assigned.
     */
    private Runnable onNextButtonClickListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other host fails fast here, so the cast inside run cannot fail at click time.
        if (context instanceof IntroActivity) {
            onNextButtonClickListener = new Runnable() {
                @Override
                public void run() {
                    ((IntroActivity) context).showNextFragment();
                }
            };
        } else {
            // The message names the offending context through its toString, which makes a wrong
            // host easy to spot in the crash log.
            throw new RuntimeException(context.toString() + " must be an instance of IntroActivity");
        }
    }

    public IntroFragment1() {
    }


    public static IntroFragment1 newInstance(String param1, String param2) {
        IntroFragment1 fragment = new IntroFragment1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_intro1, container, false);

        TextView nextButtonText = view.findViewById(R.id.nextButton);
        ImageView nextButton = view.findViewById(R.id.agyjao);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null only if a click arrives before onAttach has built the Runnable; such a
                // click is dropped.
                if (onNextButtonClickListener != null) {
                    onNextButtonClickListener.run();
                }
            }
        });

        return view;
    }
}
