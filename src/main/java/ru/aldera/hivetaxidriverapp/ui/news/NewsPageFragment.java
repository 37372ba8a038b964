/*
 * Builds a page fragment from the layout at pageId in ANews.pageLayouts, so pageId must be a valid
 * index into that array.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;

public class NewsPageFragment extends BaseViewFragment {

    public static BaseViewFragment createPage(int pageId) {
        return new NewsPageFragment().withViewId(ANews.pageLayouts[pageId]);
    }
}
