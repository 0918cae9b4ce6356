/*
 * Binds the views of the activity_ear_phone_manual layout to typed final fields, including a
 * Croller and a CircularSeekBar alongside a platform SeekBar and several buttons. The inflate
 * overloads build the layout and pass its root to bind; bind may also be called on a root inflated
 * elsewhere. bind checks seventeen child ids one at a time, in the order written in its body, and
 * builds the binding only when every view exists. The first absent id stops the search and is
 * reported by name in a NullPointerException.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;
import com.google.android.material.card.MaterialCardView;
import com.sdsmdg.harjot.crollerTest.Croller;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class ActivityEarPhoneManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final Croller bassSeekBar;

  @NonNull
  public final MaterialCardView boxcard;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * csbVolume and volseekbar are distinct objects of different classes; nothing in this binding
   * links their values, so a caller must keep them in step itself.
   */
  @NonNull
  public final CircularSeekBar csbVolume;

  @NonNull
  public final AppCompatButton fiftypersbtn;

  @NonNull
  public final ImageView ivSeekbarBg;

  @NonNull
  public final LinearLayout linearadlayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatButton pachesperbtn;

  @NonNull
  public final TextView sidetv;

  @NonNull
  public final AppCompatButton sopersbtn;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvSelectCleaningMode;

  @NonNull
  public final SeekBar volseekbar;

  @NonNull
  public final AppCompatButton zeroperbtn;

  private ActivityEarPhoneManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView backIv,
      @NonNull Croller bassSeekBar, @NonNull MaterialCardView boxcard,
      @NonNull ConstraintLayout clHeader, @NonNull CircularSeekBar csbVolume,
      @NonNull AppCompatButton fiftypersbtn, @NonNull ImageView ivSeekbarBg,
      @NonNull LinearLayout linearadlayout, @NonNull ConstraintLayout main,
      @NonNull AppCompatButton pachesperbtn, @NonNull TextView sidetv,
      @NonNull AppCompatButton sopersbtn, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView tvSelectCleaningMode, @NonNull SeekBar volseekbar,
      @NonNull AppCompatButton zeroperbtn) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.backIv = backIv;
    this.bassSeekBar = bassSeekBar;
    this.boxcard = boxcard;
    this.clHeader = clHeader;
    this.csbVolume = csbVolume;
    this.fiftypersbtn = fiftypersbtn;
    this.ivSeekbarBg = ivSeekbarBg;
    this.linearadlayout = linearadlayout;
    this.main = main;
    this.pachesperbtn = pachesperbtn;
    this.sidetv = sidetv;
    this.sopersbtn = sopersbtn;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.tvSelectCleaningMode = tvSelectCleaningMode;
    this.volseekbar = volseekbar;
    this.zeroperbtn = zeroperbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarPhoneManualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarPhoneManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards. That
    // step needs a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_ear_phone_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarPhoneManualBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it still holds the missing id.
    int id;
    // Any null lookup breaks to the error path below; the return inside runs only if all seventeen
    // child views are found.
    missingId: {
      // Order matters only for the error message: if several ids are absent, the message names the
      // first one reached, starting with ad_view_container.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Layout id back_iv maps to field backIv; the other snake_case ids are converted the same
      // way.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bassSeekBar;
      Croller bassSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bassSeekBar == null) {
        break missingId;
      }

      id = R.id.boxcard;
      MaterialCardView boxcard = ViewBindings.findChildViewById(rootView, id);
      if (boxcard == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.csbVolume;
      CircularSeekBar csbVolume = ViewBindings.findChildViewById(rootView, id);
      if (csbVolume == null) {
        break missingId;
      }

      id = R.id.fiftypersbtn;
      AppCompatButton fiftypersbtn = ViewBindings.findChildViewById(rootView, id);
      if (fiftypersbtn == null) {
        break missingId;
      }

      id = R.id.ivSeekbarBg;
      ImageView ivSeekbarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekbarBg == null) {
        break missingId;
      }

      id = R.id.linearadlayout;
      LinearLayout linearadlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearadlayout == null) {
        break missingId;
      }

      // The root is used directly as main without a lookup; the cast throws ClassCastException if
      // the root is any other view type.
      ConstraintLayout main = (ConstraintLayout) rootView;
      id = R.id.pachesperbtn;
      AppCompatButton pachesperbtn = ViewBindings.findChildViewById(rootView, id);
      if (pachesperbtn == null) {
        break missingId;
      }

      id = R.id.sidetv;
      TextView sidetv = ViewBindings.findChildViewById(rootView, id);
      if (sidetv == null) {
        break missingId;
      }

      id = R.id.sopersbtn;
      AppCompatButton sopersbtn = ViewBindings.findChildViewById(rootView, id);
      if (sopersbtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvSelectCleaningMode;
      TextView tvSelectCleaningMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCleaningMode == null) {
        break missingId;
      }

      id = R.id.volseekbar;
      SeekBar volseekbar = ViewBindings.findChildViewById(rootView, id);
      if (volseekbar == null) {
        break missingId;
      }

      id = R.id.zeroperbtn;
      AppCompatButton zeroperbtn = ViewBindings.findChildViewById(rootView, id);
      if (zeroperbtn == null) {
        break missingId;
      }

      // The root is cast again for the private constructor, which takes the root and every child
      // as separate arguments in field order.
      return new ActivityEarPhoneManualBinding((ConstraintLayout) rootView, adViewContainer, backIv,
          bassSeekBar, boxcard, clHeader, csbVolume, fiftypersbtn, ivSeekbarBg, linearadlayout, main,
          pachesperbtn, sidetv, sopersbtn, textView2, textView4, tvSelectCleaningMode, volseekbar,
          zeroperbtn);
    }
    // For example, with only zeroperbtn missing, every earlier lookup succeeds and id ends as
    // R.id.zeroperbtn. The message then ends in that id's resource name, one ending in
    // id/zeroperbtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
