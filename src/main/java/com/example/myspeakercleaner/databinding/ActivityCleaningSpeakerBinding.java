/*
 * Binds the views of the activity_cleaning_speaker layout to typed final fields. Callers either
 * inflate through an inflate overload, which hands the new root to bind, or call bind on a root
 * inflated elsewhere. bind looks up each required child by id in a fixed order and builds the
 * object only if every lookup succeeds. If a lookup fails, it throws and names the first missing
 * id.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityCleaningSpeakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Guideline guidelineCenterV;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearadlayout;

  /**
   * Same object as rootView, because bind takes it from the root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvPlayPause;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTitle;

  private ActivityCleaningSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull ImageView btnPlayPause,
      @NonNull ImageView btnStop, @NonNull ProgressBar circularProgressBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Guideline guidelineCenterV,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearadlayout,
      @NonNull ConstraintLayout main, @NonNull TextView textViewProgress,
      @NonNull MaterialToolbar topAppBar, @NonNull TextView tvPlayPause, @NonNull TextView tvStop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnPlayPause = btnPlayPause;
    this.btnStop = btnStop;
    this.circularProgressBar = circularProgressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.guidelineCenterV = guidelineCenterV;
    this.linearLayout = linearLayout;
    this.linearadlayout = linearadlayout;
    this.main = main;
    this.textViewProgress = textViewProgress;
    this.topAppBar = topAppBar;
    this.tvPlayPause = tvPlayPause;
    this.tvStop = tvStop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleaningSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleaningSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the root is added by hand afterwards. Because of
    // that, parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException. Passing parent still lets the inflater build layout params suited to
    // it.
    View root = inflater.inflate(R.layout.activity_cleaning_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleaningSpeakerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on null; reaching the return inside means all
    // thirteen child views were found.
    missingId: {
      id = R.id.btnComplete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnStop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.guidelineCenterV;
      Guideline guidelineCenterV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterV == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearadlayout;
      LinearLayout linearadlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearadlayout == null) {
        break missingId;
      }

      // main is not searched for: the root itself becomes main. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;
      // The id in the layout is text_view_progress; the field name is its camel-case form.
      id = R.id.text_view_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvPlayPause;
      TextView tvPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayPause == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCleaningSpeakerBinding((ConstraintLayout) rootView, btnComplete,
          btnPlayPause, btnStop, circularProgressBar, coordinatorLayout, guidelineCenterV,
          linearLayout, linearadlayout, main, textViewProgress, topAppBar, tvPlayPause, tvStop,
          tvTitle);
    }
    // For example, if btnStop is absent, id still holds R.id.btnStop, so the message ends with
    // that id's resource name, one ending in id/btnStop. The error is an unchecked
    // NullPointerException, so callers need no try block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
