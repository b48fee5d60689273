/*
 * Connects ProductDetailActivity to its layout. The constructor finds each required view under a
 * root view, casts it to the expected widget class and stores it in the activity's field. For 14
 * views it also attaches a click listener that calls the matching activity method; 12 of these are
 * stored as fields, while ivShare and llDialog get only a listener. unbind nulls every activity
 * field and detaches each listener, and it may run only once per binding.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.like.animation.SparkButton;
import com.galnotra.mobile.cover.photo.customview.progressbar.RoundCornerProgressBar;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here is how unbind
   * detects a repeated call.
   */
  private ProductDetailActivity target;

  /**
   * Each ...View field holds a clickable view so unbind can remove its listener later, even after
   * it has nulled the typed activity fields.
   */
  private View tvSellerNameView;

  private View tvSellerMoreView;

  private View tvContactSellerView;

  private View tvCartView;

  private View tvBuyNowView;

  private View ivWishListView;

  private View tvMoreQuickOverviewView;

  private View tvMoreDetailView;

  private View tvViewStoreView;

  private View tvRateReviewView;

  private View tvCheckAllReviewView;

  private View tvCheckView;

  private View ivShareView;

  private View llDialogView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable view for its lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and puts the quoted description in the message. A layout change that drops or
    // retypes any of these views therefore fails here, at bind time.
    target.vpProductImages = Utils.findRequiredViewAsType(source, R.id.vpProductImages, "field 'vpProductImages'", ViewPager.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'rvColor'", RecyclerView.class);
    target.rvReview = Utils.findRequiredViewAsType(source, R.id.rvReview, "field 'rvReview'", RecyclerView.class);
    target.rvGroupProduct = Utils.findRequiredViewAsType(source, R.id.rvGroupProduct, "field 'rvGroupProduct'", RecyclerView.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.llColor, "field 'llColor'", LinearLayout.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextViewRegular.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextViewBold.class);
    // The five rating progress bars and the tvFive to tvOne labels are bound as separate fields;
    // this class only stores the references and sets no values on them.
    target.rattingFive = Utils.findRequiredViewAsType(source, R.id.rattingFive, "field 'rattingFive'", RoundCornerProgressBar.class);
    target.rattingFour = Utils.findRequiredViewAsType(source, R.id.rattingFour, "field 'rattingFour'", RoundCornerProgressBar.class);
    target.rattingThree = Utils.findRequiredViewAsType(source, R.id.rattingThree, "field 'rattingThree'", RoundCornerProgressBar.class);
    target.rattingTwo = Utils.findRequiredViewAsType(source, R.id.rattingTwo, "field 'rattingTwo'", RoundCornerProgressBar.class);
    target.rattingOne = Utils.findRequiredViewAsType(source, R.id.rattingOne, "field 'rattingOne'", RoundCornerProgressBar.class);
    target.tvAverageRatting = Utils.findRequiredViewAsType(source, R.id.tvAverageRatting, "field 'tvAverageRatting'", TextViewRegular.class);
    target.tvAvailibility = Utils.findRequiredViewAsType(source, R.id.tvAvailibility, "field 'tvAvailibility'", TextViewRegular.class);
    target.tvRatting = Utils.findRequiredViewAsType(source, R.id.tvRatting, "field 'tvRatting'", TextViewRegular.class);
    target.llIsSeller = Utils.findRequiredViewAsType(source, R.id.llIsSeller, "field 'llIsSeller'", LinearLayout.class);
    // A clickable view takes two steps: findRequiredView with a description that names both the
    // field and the handler, then castView to the widget class. The same View object then serves
    // as both the field and the listener's owner.
    view = Utils.findRequiredView(source, R.id.tvSellerName, "field 'tvSellerName' and method 'tvSellerNameClick'");
    target.tvSellerName = Utils.castView(view, R.id.tvSellerName, "field 'tvSellerName'", TextViewLight.class);
    // Kept here as well as in the activity, so unbind can still clear the listener after it has
    // nulled target.tvSellerName.
    tvSellerNameView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls tvSellerNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSellerNameClick();
      }
    });
    target.tvSellerContent = Utils.findRequiredViewAsType(source, R.id.tvSellerContent, "field 'tvSellerContent'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSellerMore, "field 'tvSellerMore' and method 'tvSellerMoreClick'");
    target.tvSellerMore = Utils.castView(view, R.id.tvSellerMore, "field 'tvSellerMore'", TextViewLight.class);
    tvSellerMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSellerMoreClick();
      }
    });
    target.llQuickOverView = Utils.findRequiredViewAsType(source, R.id.llQuickOverView, "field 'llQuickOverView'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextViewLight.class);
    target.llProductDescription = Utils.findRequiredViewAsType(source, R.id.llProductDescription, "field 'llProductDescription'", LinearLayout.class);
    target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tvProductDescription, "field 'tvProductDescription'", HtmlTextView.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.llReview, "field 'llReview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvContactSeller, "field 'tvContactSeller' and method 'tvContactSellerClick'");
    target.tvContactSeller = Utils.castView(view, R.id.tvContactSeller, "field 'tvContactSeller'", TextViewRegular.class);
    tvContactSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContactSellerClick();
      }
    });
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tvFive, "field 'tvFive'", TextViewRegular.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextViewRegular.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextViewRegular.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextViewRegular.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextViewRegular.class);
    target.rvVariation = Utils.findRequiredViewAsType(source, R.id.rvVariation, "field 'rvVariation'", RecyclerView.class);
    // tvCart and tvBuyNow follow the same pattern with TextViewBold as the cast class, and each
    // calls its own handler, tvCartClick or tvBuyNowClick.
    view = Utils.findRequiredView(source, R.id.tvCart, "field 'tvCart' and method 'tvCartClick'");
    target.tvCart = Utils.castView(view, R.id.tvCart, "field 'tvCart'", TextViewBold.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyNow, "field 'tvBuyNow' and method 'tvBuyNowClick'");
    target.tvBuyNow = Utils.castView(view, R.id.tvBuyNow, "field 'tvBuyNow'", TextViewBold.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBuyNowClick();
      }
    });
    // ivWishList is cast to SparkButton; if the layout declares a different class at this id,
    // castView throws instead of binding the wrong type.
    view = Utils.findRequiredView(source, R.id.ivWishList, "field 'ivWishList' and method 'ivWishListClick'");
    target.ivWishList = Utils.castView(view, R.id.ivWishList, "field 'ivWishList'", SparkButton.class);
    ivWishListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivWishListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreQuickOverview, "field 'tvMoreQuickOverview' and method 'tvMoreQuickOverviewClick'");
    target.tvMoreQuickOverview = Utils.castView(view, R.id.tvMoreQuickOverview, "field 'tvMoreQuickOverview'", TextViewLight.class);
    tvMoreQuickOverviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMoreQuickOverviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreDetail, "field 'tvMoreDetail' and method 'tvMoreDetailClick'");
    target.tvMoreDetail = Utils.castView(view, R.id.tvMoreDetail, "field 'tvMoreDetail'", TextViewLight.class);
    tvMoreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMoreDetailClick();
      }
    });
    target.llratting = Utils.findRequiredViewAsType(source, R.id.llratting, "field 'llratting'", LinearLayout.class);
    target.ivQuickOverViewMore = Utils.findRequiredViewAsType(source, R.id.ivQuickOverViewMore, "field 'ivQuickOverViewMore'", ImageView.class);
    target.ivDetailMore = Utils.findRequiredViewAsType(source, R.id.ivDetailMore, "field 'ivDetailMore'", ImageView.class);
    target.ivMoreSeller = Utils.findRequiredViewAsType(source, R.id.ivMoreSeller, "field 'ivMoreSeller'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvViewStore, "field 'tvViewStore' and method 'tvViewStoreClick'");
    target.tvViewStore = Utils.castView(view, R.id.tvViewStore, "field 'tvViewStore'", TextViewRegular.class);
    tvViewStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvViewStoreClick();
      }
    });
    // The handler name RateReviewClick does not follow the field's naming. The description string
    // and the call use it exactly as the activity declares it.
    view = Utils.findRequiredView(source, R.id.tvRateReview, "field 'tvRateReview' and method 'RateReviewClick'");
    target.tvRateReview = Utils.castView(view, R.id.tvRateReview, "field 'tvRateReview'", TextViewRegular.class);
    tvRateReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RateReviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckAllReview, "field 'tvCheckAllReview' and method 'tvCheckAllReviewClick'");
    target.tvCheckAllReview = Utils.castView(view, R.id.tvCheckAllReview, "field 'tvCheckAllReview'", TextViewRegular.class);
    tvCheckAllReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCheckAllReviewClick();
      }
    });
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.nsScroll, "field 'nsScroll'", NestedScrollView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextViewLight.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.rvRelatedProduct = Utils.findRequiredViewAsType(source, R.id.rvRelatedProduct, "field 'rvRelatedProduct'", RecyclerView.class);
    target.llRelatedItem = Utils.findRequiredViewAsType(source, R.id.llRelatedItem, "field 'llRelatedItem'", LinearLayout.class);
    // wv_info is a WebView bound like the rest; unbind only nulls this field and does nothing else
    // to the WebView.
    target.wv_info = Utils.findRequiredViewAsType(source, R.id.wv_info, "field 'wv_info'", WebView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.llProductVariation = Utils.findRequiredViewAsType(source, R.id.llProductVariation, "field 'llProductVariation'", LinearLayout.class);
    target.flDiscount = Utils.findRequiredViewAsType(source, R.id.flDiscount, "field 'flDiscount'", FrameLayout.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.ivDiscount, "field 'ivDiscount'", ImageView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextViewRegular.class);
    target.tvAvailibilitytext = Utils.findRequiredViewAsType(source, R.id.tvAvailibilitytext, "field 'tvAvailibilitytext'", TextView.class);
    // tvCheck calls CheckPinClick. The pincode input etPincode is bound after it, but clicks are
    // handled on the UI thread and cannot fire before this constructor returns, so all fields are
    // set by then.
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'CheckPinClick'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextViewBold.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CheckPinClick();
      }
    });
    target.tvDeliverable = Utils.findRequiredViewAsType(source, R.id.tvDeliverable, "field 'tvDeliverable'", TextViewRegular.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditTextRegular.class);
    target.llPincode = Utils.findRequiredViewAsType(source, R.id.llPincode, "field 'llPincode'", LinearLayout.class);
    // ivShare and llDialog are looked up only to attach listeners. No activity field receives
    // them, so each description names just the method.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'ivShareClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDialog, "method 'lLDialogClick'");
    llDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lLDialogClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the view tree. Activity code
    // that touches any of these fields afterwards gets a NullPointerException, so unbind must come
    // after the last use of the views.
    target.vpProductImages = null;
    target.rvColor = null;
    target.rvReview = null;
    target.rvGroupProduct = null;
    target.layoutDots = null;
    target.llColor = null;
    target.tvColor = null;
    target.tvProductName = null;
    target.rattingFive = null;
    target.rattingFour = null;
    target.rattingThree = null;
    target.rattingTwo = null;
    target.rattingOne = null;
    target.tvAverageRatting = null;
    target.tvAvailibility = null;
    target.tvRatting = null;
    target.llIsSeller = null;
    target.tvSellerName = null;
    target.tvSellerContent = null;
    target.tvSellerMore = null;
    target.llQuickOverView = null;
    target.tvDescription = null;
    target.llProductDescription = null;
    target.tvProductDescription = null;
    target.llReview = null;
    target.tvContactSeller = null;
    target.tvFive = null;
    target.tvFour = null;
    target.tvThree = null;
    target.tvTwo = null;
    target.tvOne = null;
    target.rvVariation = null;
    target.tvCart = null;
    target.tvBuyNow = null;
    target.ivWishList = null;
    target.tvMoreQuickOverview = null;
    target.tvMoreDetail = null;
    target.llratting = null;
    target.ivQuickOverViewMore = null;
    target.ivDetailMore = null;
    target.ivMoreSeller = null;
    target.tvViewStore = null;
    target.tvRateReview = null;
    target.tvCheckAllReview = null;
    target.nsScroll = null;
    target.tvReward = null;
    target.ratingBar = null;
    target.rvRelatedProduct = null;
    target.llRelatedItem = null;
    target.wv_info = null;
    target.llInfo = null;
    target.llProductVariation = null;
    target.flDiscount = null;
    target.ivDiscount = null;
    target.tvDiscount = null;
    target.tvAvailibilitytext = null;
    target.tvCheck = null;
    target.tvDeliverable = null;
    target.etPincode = null;
    target.llPincode = null;

    // Listeners are removed through this class's own View fields because the activity fields above
    // are already null. Each listener captured the activity, so leaving one attached would keep
    // the activity reachable from its view.
    tvSellerNameView.setOnClickListener(null);
    tvSellerNameView = null;
    tvSellerMoreView.setOnClickListener(null);
    tvSellerMoreView = null;
    tvContactSellerView.setOnClickListener(null);
    tvContactSellerView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    ivWishListView.setOnClickListener(null);
    ivWishListView = null;
    tvMoreQuickOverviewView.setOnClickListener(null);
    tvMoreQuickOverviewView = null;
    tvMoreDetailView.setOnClickListener(null);
    tvMoreDetailView = null;
    tvViewStoreView.setOnClickListener(null);
    tvViewStoreView = null;
    tvRateReviewView.setOnClickListener(null);
    tvRateReviewView = null;
    tvCheckAllReviewView.setOnClickListener(null);
    tvCheckAllReviewView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    // llDialogView is the last listener cleared; each new clickable binding needs a matching pair
    // of lines here, or its listener stays attached.
    llDialogView.setOnClickListener(null);
    llDialogView = null;
  }
}
