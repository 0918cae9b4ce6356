package com.amjadxdev.gc17pdfspeaker.fragmentas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.example.myspeakercleaner.Activities.IntroActivity;
import com.example.myspeakercleaner.R;

/**
 * Third intro page; moves both ways through the hosting IntroActivity, like IntroFragment2.
 */
public class IntroFragment5 extends Fragment {

    private Runnable onNextButtonClickListener;
    private Runnable onPrevButtonClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IntroActivity) {
            onNextButtonClickListener = new Runnable() {
                @Override
                public void run() {
                    ((IntroActivity) context).showNextFragment();
                }
            };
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

    public IntroFragment5() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro5, container, false);

        ImageView nextButton = view.findViewById(R.id.imageView7);
        ImageView prevButton = view.findViewById(R.id.prevsab);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNextButtonClickListener != null) {
                    onNextButtonClickListener.run();
                }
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
