/*
 * Supplies ViewPager2 with four intro pages in a fixed order, built once when the adapter is
 * constructed. createFragment returns the stored instance for a position, and getItemCount is the
 * list size.
 */
package com.example.myspeakercleaner.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.amjadxdev.gc17pdfspeaker.fragmentas.IntroFragment5;
import com.example.myspeakercleaner.Fragments.IntroFragment1;
import com.example.myspeakercleaner.Fragments.IntroFragment2;
import com.example.myspeakercleaner.Fragments.IntroFragment3;

import java.util.Arrays;
import java.util.List;

public class IntroPagerAdapter extends FragmentStateAdapter {

    /**
     * This order sets the page indices: IntroFragment5 is index 2, the page where IntroActivity
     * hides its ad.
     */
    private final List<Fragment> fragments = Arrays.asList(
            new IntroFragment1(),
            new IntroFragment2(),
            new IntroFragment5(),
            new IntroFragment3()
    );

    public IntroPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
