/*
 * inflate builds the activity_mic_test tree and hands its root to bind. bind looks up the back
 * arrow, mic image, retry text and start button by id, then wraps them with the root in one
 * binding. If any of them is absent, it throws instead of returning a partial binding.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;

/**
 * View binding for activity_mic_test, holding the views the code uses.
 */
public final class ActivityMicTestBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout must be rooted in one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView miconoff;

  @NonNull
  public final TextView retryrecording;

  @NonNull
  public final AppCompatButton startbutton;

  private ActivityMicTestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView miconoff, @NonNull TextView retryrecording,
      @NonNull AppCompatButton startbutton) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.miconoff = miconoff;
    this.retryrecording = retryrecording;
    this.startbutton = startbutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root keeps its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so bind always gets the layout
    // root and never the parent.
    View root = inflater.inflate(R.layout.activity_mic_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a null result breaks out with id still naming the view that
    // is missing. Lookups go in field order, so only the first gap is reported.
    missingId: {
      // The back_iv id becomes the field backIv.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.miconoff;
      ImageView miconoff = ViewBindings.findChildViewById(rootView, id);
      if (miconoff == null) {
        break missingId;
      }

      id = R.id.retryrecording;
      TextView retryrecording = ViewBindings.findChildViewById(rootView, id);
      if (retryrecording == null) {
        break missingId;
      }

      id = R.id.startbutton;
      AppCompatButton startbutton = ViewBindings.findChildViewById(rootView, id);
      if (startbutton == null) {
        break missingId;
      }

      return new ActivityMicTestBinding((ConstraintLayout) rootView, backIv, miconoff,
          retryrecording, startbutton);
    }
    // The message carries the full resource name, for example
    // com.example.myspeakercleaner:id/back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
