/*
 * Shows an ad over a layout that can hold either a lazily inflated DSP section or a third-party ad
 * view in the cpc container. setAdFrom must run with a value other than 1 before the text and
 * image setters have views to write to. Most of those setters check for null, but setTag does not.
 * setWyAdView and reset show and hide the cpc container, and the getters expose this view, the DSP
 * root and that container to code that binds the ad. Several interface methods are left empty.
 */
package com.selvirel.video.qkdbase.ad.widget;

import android.content.Context;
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

import com.analytics.sdk.client.media.MediaAdView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.selvirel.sdk.TestEnvironmentUtil;
import com.selvirel.sdk.config.model.AdItemModel2;
import com.selvirel.util.LoadImageUtil;
import com.selvirel.util.ScreenUtil;
import com.selvirel.video.qkdbase.R;
import com.selvirel.video.qkdbase.ad.AdConstants;

public class ChargeTransAdView extends NativeAdContainer implements IAdView {

    /**
     * Like the other stub views below, this is assigned only when setAdFrom inflates the DSP stub.
     */
    private LinearLayout mLayoutAdLogo;

    private FrameLayout mCpcAdContainer;

    private ConstraintLayout mDspRoot;
    private SimpleDraweeView mCoverView;
    private TextView mTitleView;
    private TextView mDetailView;
    private ImageView mAdLogoView;
    private TextView mAdTipView;
    /**
     * Target of setTag. It is found only in the stub's layout, alongside the other DSP views.
     */
    private TextView mAdTagView;

    public ChargeTransAdView(@NonNull Context context) {
        this(context, null);
    }


    public ChargeTransAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeTransAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view, so the cpc container and the ViewStub are found as
        // descendants.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_charge_trasnparent, this, true);

        mCpcAdContainer = findViewById(R.id.cpc_ad_container);
    }

    @Override
    public void reset() {
        // mLayoutAdLogo exists only after setAdFrom has inflated the DSP stub.
        if (mLayoutAdLogo != null) {
            mLayoutAdLogo.setVisibility(View.VISIBLE);
        }
        // Leaves the cpc container hidden until setWyAdView shows it again.
        mCpcAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void setAdFrom(int adFrom) {
        // Any value other than 1 shows the DSP layout, and 1 hides it. A ViewStub can inflate only
        // once, so a cached mDspRoot means re-show rather than inflate.
        if (adFrom != 1) {
            if (mDspRoot != null) {
                mDspRoot.setVisibility(VISIBLE);
            } else {
                ViewStub viewStub = findViewById(R.id.vs_large_img_dsp);
                mDspRoot = (ConstraintLayout) viewStub.inflate();
                // Lookups must come after inflate, since the stub's views do not exist before it.
                mCoverView = findViewById(R.id.iv_cover);
                mTitleView = findViewById(R.id.tv_title);
                mDetailView = findViewById(R.id.tv_detail);
                mAdLogoView = findViewById(R.id.iv_ad_logo);
                mLayoutAdLogo = findViewById(R.id.layout_ad_logo);
                mAdTipView = findViewById(R.id.tv_tip);
                mAdTagView = findViewById(R.id.tv_tag);
            }
        } else {
            if (mDspRoot != null) {
                mDspRoot.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setAdInfo(AdItemModel2 adInfo) {

    }

    @Override
    public void setWyAdView(View view) {
        // Removing the view from its current parent first avoids the exception addView throws for
        // a view that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mCpcAdContainer.setVisibility(View.VISIBLE);
        // Clears earlier content so only the new view stays in the container.
        mCpcAdContainer.removeAllViews();
        mCpcAdContainer.addView(view);

        // Under the TestEnvironmentUtil.f flag, the tip shows a fixed label, but only if the stub
        // was already inflated.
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
        // Returns null if setAdFrom has not yet inflated the DSP stub.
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
    public MediaAdView getWyMediaView() {
        return null;
    }

    @Override
    public void setCoverImg(@Nullable String url) {
        // An empty or null url leaves the current cover image unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike the other views, this passes a third value, from ScreenUtil.c(0), to
        // LoadImageUtil.a.
        LoadImageUtil.a(mCoverView, url, ScreenUtil.c(0));
    }

    @Override
    public void setCoverImgVisibility(boolean visibility) {

    }

    @Override
    public void setAdPlot(AdConstants.AdPlot plot) {

    }

    @Override
    public void setIcon(@Nullable String url) {

    }

    @Override
    public void setAdShowTime(long time) {

    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void setTag(String text) {
        // mAdTagView is set only in setAdFrom, so a call with a value other than 1 must come
        // before this one.
        mAdTagView.setText(text);
    }

    @Override
    public void setTitle(String text) {
        // Returns without effect until the stub has been inflated.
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
        // Ignored until the DSP stub has been inflated. Empty text hides the view so it takes no space.
        if (mDetailView == null) {
            return;
        }
        mDetailView.setText(text);
        mDetailView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }


    @Override
    public void showAdWithAnima(boolean imageLoadSuccess) {

    }

    @Override
    public void onGdtRenderStart() {

    }

    @Override
    public MediaView getMediaView() {
        return null;
    }

    @Override
    public void setVideoView(View view) {

    }

    @Override
    public void showAdLogo(boolean isPangolin) {

        // Does nothing before inflation. Otherwise the drawable is chosen by isPangolin and the
        // logo is made visible.
        if (mAdLogoView != null) {
            mAdLogoView.setImageResource(isPangolin ? R.drawable.icon_pangolin_logo_small : R.drawable.icon_gdt_logo_small);
            mAdLogoView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void registerObserver() {

    }

    @Override
    public void unregisterObserver() {

    }
}
