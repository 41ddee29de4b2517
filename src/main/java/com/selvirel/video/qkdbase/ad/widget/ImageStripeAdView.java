/*
 * Shows a weather-area ad on top of BaseRefreshWeatherAdView, with its background set from the
 * ad_type XML attribute at construction. setAdFrom inflates one of two DSP ViewStubs, chosen by
 * the inherited mAdPlot. The title, detail, cover and logo views are then read by the same ids,
 * and the setters that check for null do nothing until then. setWyAdView puts a third-party view
 * into the cpc container, and reset hides it. showAdLogo can also schedule hiding of direct
 * ImageView children, and showAdWithAnima and setAdShowTime pass straight to the base class.
 */
package com.selvirel.video.qkdbase.ad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.selvirel.sdk.TestEnvironmentUtil;
import com.selvirel.util.LoadImageUtil;
import com.selvirel.video.qkdbase.R;
import com.selvirel.video.qkdbase.ad.WeatherAdManager;

public class ImageStripeAdView extends BaseRefreshWeatherAdView {

    private LinearLayout mLayoutAdLogo;

    /**
     * Found in the constructor and never reassigned. setWyAdView fills it, and reset hides it.
     */
    private FrameLayout mCpcAdContainer;

    /**
     * Root of whichever DSP stub was inflated first. Later setAdFrom calls only toggle its
     * visibility.
     */
    private ConstraintLayout mDspRoot;
    private SimpleDraweeView mCoverView;
    private TextView mTitleView;
    private TextView mDetailView;
    private ImageView mAdLogoView;
    private TextView mAdTipView;

    public ImageStripeAdView(@NonNull Context context) {
        this(context, null);
    }


    public ImageStripeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageStripeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_stripe_ad, this, true);
        // The TypedArray must be recycled once the value is read, so it is read into adType before
        // recycle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageStripeAdView);
        int adType = typedArray.getInteger(R.styleable.ImageStripeAdView_ad_type, 0);
        typedArray.recycle();

        // ad_type 1 gives a transparent background. Any other value, including the default 0 used
        // when the attribute is absent, gives the color_ECF1F4 resource.
        if (adType == 1) {
            setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            setBackgroundColor(getResources().getColor(R.color.color_ECF1F4));
        }
        mCpcAdContainer = findViewById(R.id.cpc_ad_container);
    }

    @Override
    public void reset() {
        // mLayoutAdLogo exists only after setAdFrom has inflated the DSP stub.
        if (mLayoutAdLogo != null) {
            mLayoutAdLogo.setVisibility(View.VISIBLE);
        }
        // Hides the third-party container until setWyAdView runs again.
        mCpcAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void setAdFrom(int adFrom) {
        // Any value other than 1 shows the DSP layout, and 1 hides it. A cached mDspRoot means
        // re-show, since a ViewStub inflates only once.
        if (adFrom != 1) {
            if (mDspRoot != null) {
                mDspRoot.setVisibility(VISIBLE);
            } else {
                // mAdPlot picks the stub only at the first inflation, so it must be set before
                // then. Later calls reuse mDspRoot. The views below are looked up by the same ids
                // whichever stub was used.
                ViewStub viewStub = findViewById(WeatherAdManager.getInstance().b(mAdPlot) ? R.id.vs_large_img_dsp : R.id.vs_stripe_dsp);
                mDspRoot = (ConstraintLayout) viewStub.inflate();
                // The lookups must run after inflate. They read the same ids whichever of the two
                // stubs was inflated.
                mCoverView = findViewById(R.id.iv_cover);
                mTitleView = findViewById(R.id.tv_title);
                mDetailView = findViewById(R.id.tv_detail);
                mAdLogoView = findViewById(R.id.iv_ad_logo);
                mLayoutAdLogo = findViewById(R.id.layout_ad_logo);
                mAdTipView = findViewById(R.id.tv_tip);
            }
        } else {
            if (mDspRoot != null) {
                mDspRoot.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setWyAdView(View view) {
        // Detaching from any current parent first keeps addView from throwing for a view that
        // already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mCpcAdContainer.setVisibility(View.VISIBLE);
        mCpcAdContainer.removeAllViews();
        mCpcAdContainer.addView(view);

        // Only when TestEnvironmentUtil.f is set, and only once the stub exists, the tip is
        // overwritten with a fixed label.
        if (TestEnvironmentUtil.f) {
            if (mAdTipView != null) {
                mAdTipView.setText("wy广告");
            }
        }
    }

    @Override
    public ViewGroup getCurrentView() {
        return this;
    }

    @Override
    public ViewGroup getAdRoot() {
        // Null until setAdFrom inflates a stub.
        return mDspRoot;
    }

    @Override
    public FrameLayout getCpcAdContainer() {
        return mCpcAdContainer;
    }

    @Override
    public NativeAdContainer getNativeAdContainer() {
        return this;
    }

    @Override
    public void setCoverImg(@Nullable String url) {
        // A null or empty url is ignored, keeping the previous cover.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadImageUtil.a(mCoverView, url);
    }

    @Override
    public void setTag(String text) {

    }

    @Override
    public void setTitle(String text) {
        // No effect before a stub has been inflated.
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(text);
    }

    @Override
    public TextView getDetail() {
        return mDetailView;
    }

    @Override
    public void setDetailText(String text) {
        // Ignored until a DSP stub has been inflated. Empty text hides the view entirely.
        if (mDetailView == null) {
            return;
        }
        mDetailView.setText(text);
        mDetailView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }


    @Override
    public void showAdLogo(boolean isPangolin) {

        // The logo drawable is chosen by isPangolin. It is skipped when no stub has been inflated.
        if (mAdLogoView != null) {
            mAdLogoView.setImageResource(isPangolin ? R.drawable.icon_pangolin_logo_small : R.drawable.icon_gdt_logo_small);
            mAdLogoView.setVisibility(VISIBLE);
        }
        if (!isPangolin) {
            // Hide plain ImageView children (e.g. an SDK-added logo) once layout has settled
            postDelayed(() -> {
                // The scan runs 500 ms later on the UI thread, so it sees the children present at
                // that time, not at the call. Only direct children are checked, and nested
                // ImageViews are left as they are.
                if (getChildCount() > 0) {
                    for (int i = 0; i < getChildCount(); i++) {
                        // SimpleDraweeView is itself an ImageView subclass, so this check must
                        // come first, or drawee children would be hidden too.
                        if (getChildAt(i) instanceof SimpleDraweeView) {
                            continue;
                        }
                        if (getChildAt(i) instanceof ImageView) {
                            getChildAt(i).setVisibility(GONE);
                        }
                    }
                }
            }, 500);
        }
    }

    @Override
    public void showAdWithAnima(boolean imageLoadSuccess) {
        // Adds no behavior and only passes the flag to BaseRefreshWeatherAdView.
        super.showAdWithAnima(imageLoadSuccess);
    }

    @Override
    public void setAdShowTime(long time) {
        // Passes the time to the base class unchanged.
        super.setAdShowTime(time);
    }
}
