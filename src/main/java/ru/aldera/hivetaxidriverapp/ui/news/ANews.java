/*
 * Activity that pages through a fixed set of news layouts and shows a row of position markers
 * under them. The static pageLayouts array sets the adapter's page count, the layout of each page
 * fragment and the number of markers. currentPage is updated by the page listener and decides
 * which link the info button opens. Views must be injected in onCreate before the pager or marker
 * row is touched.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.App;
import ru.onlinetaxicity.driver.R;

public class ANews extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ANews.class));
    }

    @InjectView(R.id.news_viewpager) ViewPager mViewPager;
    @InjectView(R.id.news_text_info) View newsButton;
    @InjectView(R.id.cont_pos) LinearLayout contPos;

    NewsPagerAdapter pagerAdapter;

    /**
     * The array order is the page order. Adding a layout adds a page and a marker, but
     * onInfoClicked has links only for positions 0 and 1.
     */
    public static int[] pageLayouts = new int[]{
            R.layout.f_news_page0,
            R.layout.f_news_page1,
            R.layout.f_news_page2,
    };

    int currentPage = 0;

    @OnClick(R.id.close_news)
    public void onCloseClicked() {
        finish();
    }

    @OnClick(R.id.news_text_info)
    public void onInfoClicked() {
        // Page 2 has no link, and showPageIndicator hides the button there, so a click on that
        // page opens nothing.
        switch (currentPage) {
            case 0:
                openUrl(getString(R.string.url_info_page0));
                break;
            case 1:
                openUrl(getString(R.string.url_info_page1));
                break;
        }
    }

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The view intent is wrapped in a chooser whose title comes from a string resource.
        startActivity(Intent.createChooser(intent, getString(R.string.error_app)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_news);
        getSupportActionBar().hide();
        // Injection needs the layout set above, and it must run before mViewPager and contPos are
        // used below.
        ButterKnife.inject(this);
        App.bus.register(this);

        pagerAdapter = new NewsPagerAdapter(this, this.getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                showPageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener was added after the first selection, and re-selecting page 0 reports no
        // change, so the marker row is drawn directly.
        mViewPager.setCurrentItem(0, false);
        showPageIndicator(0);
    }

    /**
     * The row is rebuilt from scratch on each call. For pageId 1 with three layouts, it adds an
     * empty marker, the current marker and another empty marker, in that order.
     */
    private void showPageIndicator(int pageId) {
        contPos.removeAllViews();
        newsButton.setVisibility(pageId == 2 ? View.INVISIBLE : View.VISIBLE);
        for (int i = 0; i < pageLayouts.length; i++) {
            int layoutId = pageId == i ? R.layout.section_news_pos : R.layout.section_news_empty;
            View v = LayoutInflater.from(contPos.getContext()).inflate(layoutId, contPos, false);
            contPos.addView(v);
        }
    }
}
