/*
 * Runs the intro as a ViewPager whose adapter builds one slide per entry of the intro_titles
 * string array. Each slide takes its text from the same index of intro_texts and a background
 * colour cycled from SLIDE_COLORS. Both the page-change listener and the first call in onCreate go
 * through showPosition, which redraws the dot row and shows get_started on the last page. Next
 * moves one page forward, or on the last page ends the intro as Skip does, by committing the
 * intro_shown preference and finishing.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;

/**
 * The slides shown before the home screen on the first start. Skip, or Next on the last slide,
 * marks them seen (preference "intro_shown") and goes back to the home screen.
 */
public class IntroSliderActivity extends BaseActivity {

    ViewPager vpIntro;
    LinearLayout layoutDots;
    TextViewRegular tvNext;

    /**
     * Colours repeat by position modulo 3, so the slide count is not tied to this array's length.
     */
    private static final int[] SLIDE_COLORS = {R.color.colorPrimary, R.color.green, R.color.colorAccent};
    /**
     * titles sets the slide count and texts is read at the same index, so texts needs at least as
     * many entries.
     */
    private String[] titles;
    private String[] texts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slider);
        ButterKnife.bind(this);
        setScreenLayoutDirection();
        titles = getResources().getStringArray(R.array.intro_titles);
        texts = getResources().getStringArray(R.array.intro_texts);
        vpIntro.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the slide view itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View slide = LayoutInflater.from(IntroSliderActivity.this).inflate(R.layout.item_intro_slide, container, false);
                // Example: position 4 gives 4 % 3 = 1, so that slide is green.
                slide.setBackgroundColor(ContextCompat.getColor(IntroSliderActivity.this, SLIDE_COLORS[position % SLIDE_COLORS.length]));
                ((TextView) slide.findViewById(R.id.tvIntroTitle)).setText(titles[position]);
                ((TextView) slide.findViewById(R.id.tvIntroText)).setText(texts[position]);
                // The adapter must add the slide to the container itself, because the pager only
                // receives the returned key.
                container.addView(slide);
                return slide;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpIntro.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // onPageSelected does not fire for the first page, so the dots and the button label are
        // set up here.
        showPosition(0);
    }

    private void showPosition(int position) {
        // The dots are rebuilt on every page change rather than recoloured, so their count always
        // equals titles.length.
        layoutDots.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u25CF");
            dot.setPadding(6, 0, 6, 0);
            dot.setTextColor(ContextCompat.getColor(this, i == position ? R.color.black : R.color.gray));
            layoutDots.addView(dot);
        }
        // With 3 titles, position 2 shows get_started, and positions 0 and 1 show next.
        tvNext.setText(position == titles.length - 1 ? R.string.get_started : R.string.next);
    }

    public void tvNextClick() {
        // Below the last index the tap moves one page forward; on the last page the same tap ends
        // the intro.
        if (vpIntro.getCurrentItem() < titles.length - 1) {
            vpIntro.setCurrentItem(vpIntro.getCurrentItem() + 1);
        } else {
            introDone();
        }
    }

    public void tvSkipClick() {
        introDone();
    }

    private void introDone() {
        // commit writes synchronously, so the flag is stored before the screen finishes.
        getPreferences().edit().putBoolean("intro_shown", true).commit();
        finish();
    }
}
