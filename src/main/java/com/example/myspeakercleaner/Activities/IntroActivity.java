/*
 * Shows the onboarding pages in a ViewPager2 under a black status bar, with one native ad in a
 * template view. IntroPagerAdapter supplies the pages. A page transformer fades and shrinks pages
 * as they slide, and a page-change callback hides the ad on the third page. Pages step through
 * with showNextFragment and showPrevFragment. The loaded ad is kept in a field so onDestroy can
 * release it.
 */
package com.example.myspeakercleaner.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.example.myspeakercleaner.Adapters.IntroPagerAdapter;
import com.example.myspeakercleaner.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class IntroActivity extends ParentASActivity {

    private ViewPager2 viewPager;
    private IntroPagerAdapter introPagerAdapter;
    TemplateView template;
    /**
     * Set only when the ad load succeeds, so it stays null if no ad arrives before the activity is
     * destroyed.
     */
    NativeAd nativeAd;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        // False asks for light status bar icons, which stay readable on the black bar; below
        // Android 11, clearing all system UI flags gives the same light icons.
        boolean isDarkIcons = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat insetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
            insetsControllerCompat.setAppearanceLightStatusBars(isDarkIcons);
        } else {
            window.getDecorView().setSystemUiVisibility(0);
        }

        fblogevents("IntroActivity");

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        viewPager = findViewById(R.id.viewPager);
        introPagerAdapter = new IntroPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(introPagerAdapter);
        template = findViewById(R.id.my_template);
        AdLoader adLoader= new AdLoader.Builder(this, getString(R.string.nativeadsimple))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded( NativeAd nativead) {
                        // Kept so onDestroy can destroy the ad; the template only displays it.
                        nativeAd = nativead;
                        NativeTemplateStyle styles=new NativeTemplateStyle.Builder().build();
                        template.setStyles(styles);
                        template.setNativeAd(nativead);



                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());


        viewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Position is 0 for the centred page and ±1 for a neighbour fully off screen. At
                // 0.5 the page gets alpha 0.5 and scale 0.5 × 0.15 + 0.85 = 0.925, so the scale
                // never drops below 0.85.
                float alpha = 1 - Math.abs(position);
                float scaleFactor = alpha * 0.15f + 0.85f;

                page.setAlpha(alpha);
                page.setScaleY(scaleFactor);
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Index 2 is the third adapter entry, IntroFragment5; the ad is hidden only there
                // and shown again on every other page.
                if (position == 2) {
                    template.setVisibility(View.GONE);
                } else {
                    template.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void showNextFragment() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public void showPrevFragment() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }
}
