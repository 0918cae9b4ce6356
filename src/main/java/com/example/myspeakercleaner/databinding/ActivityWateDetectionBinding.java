/*
 * Keeps typed references to the views of the layout activity_wate_detection, so callers reach them
 * without their own id lookups. An instance comes from inflate, which builds the view tree and
 * then hands it to bind, or from bind called directly on a tree inflated elsewhere. bind resolves
 * eleven ids one at a time and calls the private constructor only when every one is found, so no
 * public field is ever null. The object keeps nothing but these final references and does no work
 * after it is built.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.badoualy.stepperindicator.StepperIndicator;
import com.example.myspeakercleaner.R;

public final class ActivityWateDetectionBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to ConstraintLayout, so a layout whose root is
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView cancelbtn;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout linearadlayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView retryrecording;

  @NonNull
  public final LinearLayout segmentsLayout;

  @NonNull
  public final TextView sidetv;

  @NonNull
  public final StepperIndicator stepIndicator;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView17;

  /**
   * Private, so the only way in is bind after all its checks pass; it stores the references
   * without checking them again.
   */
  private ActivityWateDetectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView cancelbtn, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView imageView8, @NonNull LinearLayout linearadlayout,
      @NonNull ConstraintLayout main, @NonNull TextView retryrecording,
      @NonNull LinearLayout segmentsLayout, @NonNull TextView sidetv,
      @NonNull StepperIndicator stepIndicator, @NonNull TextView textView10,
      @NonNull TextView textView17) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cancelbtn = cancelbtn;
    this.clHeader = clHeader;
    this.imageView8 = imageView8;
    this.linearadlayout = linearadlayout;
    this.main = main;
    this.retryrecording = retryrecording;
    this.segmentsLayout = segmentsLayout;
    this.sidetv = sidetv;
    this.stepIndicator = stepIndicator;
    this.textView10 = textView10;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot take layout params from a container, and the new tree
   * stays detached until the caller places getRoot() somewhere.
   */
  @NonNull
  public static ActivityWateDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWateDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true the inflater
    // returns the parent instead of the new root, and bind needs the root; parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_wate_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWateDetectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block works as a forward jump: any break skips the constructor and lands on the
    // error code below. Lookups run in field order, so a layout missing several ids reports only
    // the earliest, and later ones are never checked.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cancelbtn;
      TextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.linearadlayout;
      LinearLayout linearadlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearadlayout == null) {
        break missingId;
      }

      // main needs no lookup because findChildViewById searches only below rootView; the root
      // itself serves, so main and getRoot() are the same object.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.retryrecording;
      TextView retryrecording = ViewBindings.findChildViewById(rootView, id);
      if (retryrecording == null) {
        break missingId;
      }

      id = R.id.segmentsLayout;
      LinearLayout segmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentsLayout == null) {
        break missingId;
      }

      id = R.id.sidetv;
      TextView sidetv = ViewBindings.findChildViewById(rootView, id);
      if (sidetv == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      StepperIndicator stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      return new ActivityWateDetectionBinding((ConstraintLayout) rootView, backIv, cancelbtn,
          clHeader, imageView8, linearadlayout, main, retryrecording, segmentsLayout, sidetv,
          stepIndicator, textView10, textView17);
    }
    // getResourceName turns the int id into a readable name; for example, if back_iv is found but
    // cancelbtn is not, id still holds R.id.cancelbtn and the message ends in
    // "<package>:id/cancelbtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
