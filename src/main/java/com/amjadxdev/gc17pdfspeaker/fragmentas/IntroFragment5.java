package com.amjadxdev.gc17pdfspeaker.fragmentas;

import com.example.myspeakercleaner.Fragments.IntroFragment2;
import com.example.myspeakercleaner.R;

/**
 * Third intro page; moves both ways through the hosting IntroActivity as IntroFragment2 does, on
 * its own layout.
 */
public class IntroFragment5 extends IntroFragment2 {

    @Override
    protected int layoutRes() {
        return R.layout.fragment_intro5;
    }
}
