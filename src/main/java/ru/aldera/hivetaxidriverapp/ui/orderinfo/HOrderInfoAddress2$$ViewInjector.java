/*
 * Binds the six view fields that HOrderInfoAddress2 reads to their ids inside the inflated
 * io_address row, and reset nulls the same six. findRequiredView throws when an id is missing,
 * quoting the field description in its message, so each of these ids has to exist in the view
 * passed as source.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class HOrderInfoAddress2$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2 target, Object source) {
    target.orderInfoAddrIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_info_addr_icon, "field 'orderInfoAddrIcon'");
    target.ioAddrTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.io_addr_title, "field 'ioAddrTitle'");
    target.ioAddrSubtitle = (android.widget.TextView) finder.findRequiredView(source, R.id.io_addr_subtitle, "field 'ioAddrSubtitle'");
    target.ioAddrComment = (android.widget.TextView) finder.findRequiredView(source, R.id.io_addr_comment, "field 'ioAddrComment'");
    // ioAddrArrow is declared as a plain View, so unlike the other fields it needs no cast.
    target.ioAddrArrow = finder.findRequiredView(source, R.id.io_addr_arrow, "field 'ioAddrArrow'");
    target.ioAddrCommentIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.io_addr_comment_icon, "field 'ioAddrCommentIcon'");
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2 target) {
    target.orderInfoAddrIcon = null;
    target.ioAddrTitle = null;
    target.ioAddrSubtitle = null;
    target.ioAddrComment = null;
    target.ioAddrArrow = null;
    target.ioAddrCommentIcon = null;
  }
}
