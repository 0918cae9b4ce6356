/*
 * Shows an intro page with two arrow images that move the hosting IntroActivity forward or back.
 * onAttach builds one Runnable per direction, calling showNextFragment or showPrevFragment on the
 * host. onCreateView then binds imageView7 to the forward one and prevsab to the backward one. The
 * layout comes from layoutRes, so a subclass can swap it only if the new layout still has both
 * ids; otherwise findViewById returns null and setOnClickListener throws.
 */
package com.example.myspeakercleaner.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.example.myspeakercleaner.Activities.IntroActivity;
import com.example.myspeakercleaner.R;

public class IntroFragment2 extends Fragment {

    private Runnable onNextButtonClickListener;
    private Runnable onPrevButtonClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both Runnables capture the same context, so the two arrows always drive the same
        // activity instance.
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
            // Hosting this page in any other activity is rejected at attach time rather than at
            // the first click.
            throw new RuntimeException(context.toString() + " must be an instance of IntroActivity");
        }
    }

    public IntroFragment2() {
        // Required empty public constructor
    }

    /**
     * The page's layout. IntroFragment5 shows its own, with the same two arrows.
     */
    protected int layoutRes() {
        return R.layout.fragment_intro2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(layoutRes(), container, false);

        ImageView nextButton = view.findViewById(R.id.imageView7);
        ImageView prevButton = view.findViewById(R.id.prevsab);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null only if a click lands before onAttach has run; the click is then ignored.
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
