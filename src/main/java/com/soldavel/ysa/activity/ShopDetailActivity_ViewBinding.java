// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sdk.CPlayView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binds the shop detail layout to its activity. Twenty-seven view references go into the
 * activity's fields, and nineteen views get listeners that forward clicks to the activity's click
 * method. Three views are used both ways. The constructor does every lookup in a fixed order.
 * unbind first nulls the activity's fields through a local copy of target, then removes each
 * listener and drops the view it was attached to; it throws if called a second time.
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  /**
   * Each of these nineteen fields holds a view that has a click listener. They exist only so
   * unbind can detach the listeners; the activity never sees them.
   */
  private View view2131296857;

  private View view2131296837;

  private View view2131296834;

  private View view2131296870;

  private View view2131296850;

  private View view2131296865;

  private View view2131296849;

  private View view2131296848;

  private View view2131296836;

  private View view2131296851;

  private View view2131296852;

  private View view2131296868;

  private View view2131296856;

  private View view2131296855;

  private View view2131296854;

  private View view2131296853;

  private View view2131296871;

  private View view2131296872;

  private View view2131296874;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Using the decor view as the lookup root lets any id in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom, and each throws if its id is missing or has the wrong class. A
    // failure partway leaves the earlier activity fields assigned and none of the later listeners
    // attached.
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.id_collect_sc_iv, "field 'collectIv'", ImageView.class);
    target.centerContentView = Utils.findRequiredViewAsType(source, R.id.id_shop_detail_center_view, "field 'centerContentView'", LinearLayout.class);
    // Fields declared as plain View are found without a type check, so any view with this id is
    // accepted.
    target.bottomView = Utils.findRequiredView(source, R.id.id_shop_detail_bottom_dc_view, "field 'bottomView'");
    // One lookup serves both the field and the click. The description names both uses, so an
    // exception for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.shop_detail_more_food_tueijin_linearlayout, "field 'mMoreTueijinLinearlayout' and method 'click'");
    // castView checks the view already found against LinearLayout and throws, with the field
    // description, if it is some other class.
    target.mMoreTueijinLinearlayout = Utils.castView(view, R.id.shop_detail_more_food_tueijin_linearlayout, "field 'mMoreTueijinLinearlayout'", LinearLayout.class);
    view2131296857 = view;
    // The same view object is stored in the activity field and in view2131296857, so unbind has to
    // clear it in both places.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTueiJinFoodLinearlayout = Utils.findRequiredViewAsType(source, R.id.id_shop_detail_moren_food_linearlayout, "field 'mTueiJinFoodLinearlayout'", LinearLayout.class);
    target.shopLogoCv = Utils.findRequiredViewAsType(source, R.id.id_shop_logo_cv, "field 'shopLogoCv'", CircleImageView.class);
    target.TopMaterialRatingBar = Utils.findRequiredViewAsType(source, R.id.id_top_ratingbar, "field 'TopMaterialRatingBar'", MaterialRatingBar.class);
    target.shopNametv = Utils.findRequiredViewAsType(source, R.id.id_shop_name_tv, "field 'shopNametv'", TextView.class);
    target.shopZhpfTv = Utils.findRequiredViewAsType(source, R.id.id_shop_zhpf_tv, "field 'shopZhpfTv'", TextView.class);
    target.shopTimeTv = Utils.findRequiredViewAsType(source, R.id.id_shop_time_tv, "field 'shopTimeTv'", TextView.class);
    target.shopHotTv = Utils.findRequiredViewAsType(source, R.id.id_shop_hot_tv, "field 'shopHotTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.id_shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.shopJuliTv = Utils.findRequiredViewAsType(source, R.id.id_shop_juli_tv, "field 'shopJuliTv'", TextView.class);
    target.userCommentTv = Utils.findRequiredViewAsType(source, R.id.id_shop_detail_user_comment_title_tv, "field 'userCommentTv'", TextView.class);
    target.userCommentLL = Utils.findRequiredViewAsType(source, R.id.id_shop_detail_user_comment_ll, "field 'userCommentLL'", LinearLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.id_user_comment_xin_pinfen_tv, "field 'scoreTv'", TextView.class);
    target.goodCommentCountTv = Utils.findRequiredViewAsType(source, R.id.id_good_comment_tv, "field 'goodCommentCountTv'", TextView.class);
    target.praiserateTv = Utils.findRequiredViewAsType(source, R.id.id_praiserate_tv, "field 'praiserateTv'", TextView.class);
    // errorView, loadingView, topView and videoView are plain View fields, bound without any cast.
    target.errorView = Utils.findRequiredView(source, R.id.id_shop_error_view, "field 'errorView'");
    target.loadingView = Utils.findRequiredView(source, R.id.id_shop_loading_view, "field 'loadingView'");
    target.topView = Utils.findRequiredView(source, R.id.id_shop_detail_top_bar_view, "field 'topView'");
    target.videoView = Utils.findRequiredView(source, R.id.id_shop_detail_video_layout, "field 'videoView'");
    target.fdIv = Utils.findRequiredViewAsType(source, R.id.id_shop_detail_chang_fx_iv, "field 'fdIv'", ImageView.class);
    // changViedoFxLL is the second view bound both as a field and as a click source, following the
    // same find-then-cast pattern.
    view = Utils.findRequiredView(source, R.id.id_shop_detail_chang_fx_ll, "field 'changViedoFxLL' and method 'click'");
    target.changViedoFxLL = Utils.castView(view, R.id.id_shop_detail_chang_fx_ll, "field 'changViedoFxLL'", LinearLayout.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The view with this id must be the CPlayView class, or a subclass of it, or binding stops
    // here with an exception.
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.cplayView, "field 'videoPlay'", CPlayView.class);
    // startPlayIv is the third view used both as an activity field and as a click source; castView
    // requires it to be an ImageView.
    view = Utils.findRequiredView(source, R.id.start_iv, "field 'startPlayIv' and method 'click'");
    target.startPlayIv = Utils.castView(view, R.id.start_iv, "field 'startPlayIv'", ImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The progress bar is the last activity field bound; the lookups after it only attach click
    // listeners.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", ProgressBar.class);
    // From here on each view is bound only for its click. The activity gets no field for it, so
    // this class's field is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.back_colse_iv, "method 'click'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_detail_sjzz, "method 'click'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_common_loading_tv, "method 'click'");
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_call_tv, "method 'click'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_daohang_tv, "method 'click'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_right_red_linear, "method 'click'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_detail_lhdj, "method 'click'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_detail_ryjkz, "method 'click'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_bottom_dincan_linearlayout, "method 'click'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_detail_tsjb, "method 'click'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_detail_vr, "method 'click'");
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_detail_sjcp, "method 'click'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_detail_gys, "method 'click'");
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last three click views, id_lin1 to id_lin3, also call the shared click method, which
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.id_lin1, "method 'click'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lin2, "method 'click'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lin3, "method 'click'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear this.target first and still null the activity's fields
    // below.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; until a new binding
    // runs, these fields read null.
    target.collectIv = null;
    target.centerContentView = null;
    target.bottomView = null;
    target.mMoreTueijinLinearlayout = null;
    target.mTueiJinFoodLinearlayout = null;
    target.shopLogoCv = null;
    target.TopMaterialRatingBar = null;
    target.shopNametv = null;
    target.shopZhpfTv = null;
    target.shopTimeTv = null;
    target.shopHotTv = null;
    target.shopAddressTv = null;
    target.shopJuliTv = null;
    target.userCommentTv = null;
    target.userCommentLL = null;
    target.scoreTv = null;
    target.goodCommentCountTv = null;
    target.praiserateTv = null;
    target.errorView = null;
    target.loadingView = null;
    target.topView = null;
    target.videoView = null;
    target.fdIv = null;
    target.changViedoFxLL = null;
    target.videoPlay = null;
    target.startPlayIv = null;
    target.loadingBar = null;

    // Each listener is removed before its field is nulled, because that field is the only handle
    // on the view. Swapping the two lines would lose the view and leave its listener still holding
    // the activity.
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
  }
}
